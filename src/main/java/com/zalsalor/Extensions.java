/*
 * Static helpers that parse NAME=value arguments into typed pairs, copy directory trees and pump
 * one stream into another.
 */
package com.zalsalor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class Extensions {
  /**
   * Returns null, never a partial list, once any argument lacks '=' (substring(0, -1) throws) or
   * names no ProgramArgumentType; only the first '=' splits, so A=b=c gives value b=c.
   */
  public static List<Tuple.TuplePair<Services.ProgramArgumentType, String>> tryGetProgramArgumentTypeAndValueList(
      String[] rawArguments) {
    List<Tuple.TuplePair<Services.ProgramArgumentType, String>> list = new ArrayList<>();

    for (String rawArgument : rawArguments) {
      int separatorIndex = rawArgument.indexOf('=');

      try {
        list.add(new Tuple.TuplePair<>(Services.ProgramArgumentType.valueOf(rawArgument.substring(0, separatorIndex)),
            rawArgument.substring(separatorIndex + 1)));
      } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
        return null;
      }
    }

    return list;
  }

  /**
   * sourceDirectory must exist, as listFiles gives null otherwise; with overwrite false, existing
   * files are kept, and copies keep their attributes.
   */
  public static void copyFiles(File sourceDirectory, File destinationDirectory, boolean overwrite) throws IOException {
    destinationDirectory.mkdirs();

    for (File sourceFile : sourceDirectory.listFiles()) {
      File destinationFile = new File(destinationDirectory, sourceFile.getName());

      if (sourceFile.isDirectory()) {
        Extensions.copyFiles(sourceFile, destinationFile, overwrite);
      } else if (overwrite || !destinationFile.exists()) {
        Files.copy(sourceFile.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
  }

  /**
   * Copies 8 KB chunks until read returns -1; neither stream is closed.
   */
  public static void writeTo(InputStream inputStream, OutputStream outputStream) throws IOException {
    byte[] buffer = new byte[8192];

    for (int count; (count = inputStream.read(buffer)) != -1;) {
      outputStream.write(buffer, 0, count);
    }
  }
}
