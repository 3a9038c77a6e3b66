// Stand-in for Java Web Start's class loader.
package com.sun.jnlp;

import com.sun.javaws.jnl.LaunchDesc;

import java.net.URL;
import java.net.URLClassLoader;

public class JNLPClassLoader extends URLClassLoader {
  private final LaunchDesc launchDesc;

  public JNLPClassLoader(URL[] urls, LaunchDesc launchDesc) {
    super(urls);

    this.launchDesc = launchDesc;
  }

  public LaunchDesc getLaunchDesc() {
    return this.launchDesc;
  }
}
