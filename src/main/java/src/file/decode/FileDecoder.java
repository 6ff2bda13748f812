package file.decode;

import androidx.annotation.NonNull;

import decoder.DecodeOptions;
import decoder.ResourceDecoder;

import resource.Resource;

import java.io.File;

/**
 * Accepts every File and returns it as the decoded result without reading it.
 */
public final class FileDecoder implements ResourceDecoder<File, File> {
  @Override
  public boolean handles(@NonNull File source, @NonNull DecodeOptions options) {
    // No option or file check: this decoder claims every source.
    return true;
  }

  @Override
  public Resource<File> decode(@NonNull File source, int width, int height,
      @NonNull DecodeOptions options) {
    // Width and height are ignored; the file is only wrapped, never opened.
    return new FileResource(source);
  }
}
