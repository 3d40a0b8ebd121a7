// Stand-in for the Spotify SDK's com.spotify.protocol.Message (the SDK is served by no registry
// here), written from EventDispatcher's calls.
package com.spotify.protocol;

import com.spotify.base.annotations.Nullable;
import com.spotify.protocol.codec.MessageReader;
import com.spotify.protocol.codec.Value;

/**
 * One decoded protocol message: a positional array whose first element is the message type, the
 * rest its fields, read through the codec's reader.
 */
public class Message implements MessageReader {

    private final MessageReader reader;

    public Message(MessageReader reader) {
        this.reader = reader;
    }

    /** The type is element 0, so dispatchers read the fields from index 1 on. */
    public int type() {
        return reader.getInt(0);
    }

    @Override
    public int getInt(int i) {
        return reader.getInt(i);
    }

    @Override
    public @Nullable String getString(int i) {
        return reader.getString(i);
    }

    @Override
    public @Nullable Value getValue(int i) {
        return reader.getValue(i);
    }
}
