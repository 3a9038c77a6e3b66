// Stand-in for Java Web Start's ResourceProvider.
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
