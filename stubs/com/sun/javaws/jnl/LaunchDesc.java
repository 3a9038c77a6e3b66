// Stand-in for Java Web Start's LaunchDesc.
package com.sun.javaws.jnl;

import java.net.URL;

public class LaunchDesc {
  public final URL codeBase;

  public LaunchDesc(URL codeBase) {
    this.codeBase = codeBase;
  }
}
