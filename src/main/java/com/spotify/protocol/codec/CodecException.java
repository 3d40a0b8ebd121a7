package com.spotify.protocol.codec;

/** Exception thrown by {@link Codec}. */
public class CodecException extends Exception {

  /**
   * Always wraps an underlying cause, since no message-only constructor exists.
   */
  public CodecException(Throwable cause) {
    super(cause);
  }
}
