package com.spotify.protocol.codec;

/** Encodes and decodes messages. */
public interface Codec {

  /**
   * Malformed input is reported as CodecException, not as a runtime exception.
   */
  MessageReader parse(String str) throws CodecException;

  String serialize(Object o);
}
