/*
 * Copies bytes in and out, so no caller can change the wrapped array.
 */
package com.zalsalor;

public class ImmutableByteArray {
  private final byte[] bytes;

  public ImmutableByteArray(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  public byte[] toArray() {
    return this.bytes.clone();
  }
}
