/*
 * Wraps a File in Glide's SimpleResource so FileDecoder can return it as a resource.
 */
package file.decode;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public final class FileResource extends SimpleResource<File> {

  public FileResource(File file) {
    super(file);
  }

}
