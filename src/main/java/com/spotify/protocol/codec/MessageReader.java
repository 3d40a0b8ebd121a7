package com.spotify.protocol.codec;

/** A sequence of values read from a message. */
public interface MessageReader {

  /**
   * Reads element i. The Gson reader returns null when it is missing or not a primitive.
   */
  String getString(int i);

  int getInt(int i);

  Value getValue(int i);
}
