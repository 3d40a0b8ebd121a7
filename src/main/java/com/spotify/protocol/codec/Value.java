package com.spotify.protocol.codec;

/**
 * Encapsulates a deserialized value which can be deserialized further if needed.
 *
 * <p>This allows dispatchers to be decoupled from the schema of event/results. The value should be
 * deserialized using {@link #getAs(Class)}.
 */
public interface Value {

    /**
     * Decodes this value as an object of the specified type.
     */
    <T> T getAs(Class<T> type) throws CodecException;

    /**
     * Returns the encoded form, so with GsonCodec a JSON string abc comes back quoted.
     */
    String asString();
}
