// Stand-in for Java Web Start's ResourceProvider: a jar's native files are kept beside it.
package com.sun.deploy.model;

import com.sun.deploy.net.DownloadEngine;

import java.net.URL;

public class ResourceProvider {
  public static ResourceProvider get() {
    return new ResourceProvider();
  }

  public String getLibraryDirForJar(String name, URL jarUrl, String version) {
    return DownloadEngine.getLibraryDirForJar(name, jarUrl, version);
  }
}
