/*
 * Shared values: an error-stream trace source and the usage message listing every
 * ProgramArgumentType name.
 */
package com.zalsalor;

import java.util.Arrays;

public class Constants {
  public static final TraceSource ExceptionTraceSource = new TraceSource(Constants.class, true);

  public static final String InvalidProgramArgumentsMessage = "Each argument must be NAME=value, NAME one of "
      + Arrays.toString(Services.ProgramArgumentType.values());
}
