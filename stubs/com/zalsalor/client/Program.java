// Stand-in for the Java client.
package com.zalsalor.client;

import java.util.Arrays;

public class Program {
  public static void main(String[] arguments) {
    System.out.println("Java client started with " + Arrays.toString(arguments));
  }
}
