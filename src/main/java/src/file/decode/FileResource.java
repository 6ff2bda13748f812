package file.decode;

import java.io.File;

import holder.FileHolder;

/**
 * Carries the decoded File unchanged to the resource consumer.
 */
public final class FileResource extends FileHolder<File> {

  public FileResource(File file) {
    super(file);
  }

}
