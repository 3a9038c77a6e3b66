/*
 * Argument kinds for NAME=value; valueOf matches names exactly, case included.
 */
package com.zalsalor;

public class Services {
  public enum ProgramArgumentType {
    CLIENT_LAUNCH_PARAMETERS,
    JNLP_ATTACHMENTS
  }
}
