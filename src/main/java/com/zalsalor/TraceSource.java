/*
 * Prints messages and stack traces prefixed with the class's simple name, to stderr when isError
 * is true, else stdout.
 */
package com.zalsalor;

import java.io.PrintStream;

public class TraceSource {
  private final String name;

  private final boolean isError;

  public TraceSource(Class<?> type, boolean isError) {
    this.name = type.getSimpleName();

    this.isError = isError;
  }

  /**
   * format goes through String.format, so a stray % throws.
   */
  public void traceMessage(String format, Object... arguments) {
    (this.isError ? System.err : System.out).println(this.name + ": " + String.format(format, arguments));
  }

  public void traceException(Throwable throwable) {
    PrintStream stream = this.isError ? System.err : System.out;

    stream.print(this.name + ": ");

    throwable.printStackTrace(stream);
  }
}
