// Stand-in for Java Web Start's LaunchDownload: the code base is the native folder.
package com.sun.javaws;

import com.sun.javaws.jnl.LaunchDesc;

import java.io.File;

public class LaunchDownload {
  public static File[] getNativeDirectories(LaunchDesc launchDesc) {
    return new File[] { new File(launchDesc.codeBase.getPath()) };
  }
}
