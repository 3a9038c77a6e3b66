/*
 * Parses a query string into the raw string plus an optional key; the constructor is private, so
 * fromQueryString builds every instance.
 */
package com.zalsalor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Base64;

public class ClientLaunchParameters {
  public final String originalQueryString;

  public final ImmutableByteArray encryptionKey;

  private ClientLaunchParameters(String originalQueryString, ImmutableByteArray encryptionKey) {
    this.originalQueryString = originalQueryString;

    this.encryptionKey = encryptionKey;
  }

  public static ClientLaunchParameters fromQueryString(String queryString) throws UnsupportedEncodingException {
    ImmutableByteArray encryptionKey = null;

    // A null string yields no key; with a repeated encryptionKey, the last one wins.
    for (String parameter : queryString == null ? new String[0] : queryString.split("&")) {
      if (parameter.startsWith("encryptionKey=")) {
        // URL-decoding comes before Base64, e.g. AQI%3D becomes AQI= and then bytes {1, 2}.
        String base64Key = URLDecoder.decode(parameter.substring("encryptionKey=".length()), "UTF-8");

        encryptionKey = new ImmutableByteArray(Base64.getDecoder().decode(base64Key));
      }
    }

    return new ClientLaunchParameters(queryString, encryptionKey);
  }
}
