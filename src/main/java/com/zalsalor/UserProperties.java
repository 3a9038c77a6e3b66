/*
 * Reads attachment names from a property and opens them as resources.
 */
package com.zalsalor;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UserProperties {
  public static List<String> getResourceNames() {
    String attachments = System.getProperty("jnlp.zalsalor.attachments");

    // Unset gives an empty list; commas split without trimming, so an empty value gives one empty
    // name.
    return attachments == null ? Collections.<String>emptyList() : Arrays.asList(attachments.split(","));
  }

  public static InputStream openResourceStream(String name) throws FileNotFoundException {
    InputStream inputStream = UserProperties.class.getClassLoader().getResourceAsStream(name);

    // Missing resources throw FileNotFoundException rather than returning null.
    if (inputStream == null) {
      throw new FileNotFoundException(name);
    }

    return inputStream;
  }
}
