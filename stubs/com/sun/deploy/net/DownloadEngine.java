// Stand-in for Java Web Start's DownloadEngine: a jar's native files lie beside it.
package com.sun.deploy.net;

import java.io.File;
import java.net.URL;

public class DownloadEngine {
  public static String getLibraryDirForJar(String name, URL jarUrl, String version) {
    return new File(jarUrl.getPath()).getParent();
  }
}
