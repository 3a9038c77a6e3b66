// Stand-in for Java Web Start's LaunchDownload: the code base's folder is the one native folder.
package com.sun.javaws;

import com.sun.javaws.jnl.LaunchDesc;

import java.io.File;

public class LaunchDownload {
  public static File[] getNativeDirectories(LaunchDesc launchDesc) {
    return new File[] { new File(launchDesc.codeBase.getPath()) };
  }
}
