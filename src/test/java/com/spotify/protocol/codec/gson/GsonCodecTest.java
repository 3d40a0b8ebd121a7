/*
 * Checks the Gson-backed codec of the Spotify protocol. A message is a JSON array whose elements
 * are read by index, with lenient conversions and defaults for missing or mistyped elements.
 * Malformed JSON, a non-array, or a value that cannot take the requested type raises
 * CodecException. Serialization writes an ImageUri as its raw string and a byte array as Base64,
 * so the bytes {1, 2, 3} read back from "AQID".
 */
package com.spotify.protocol.codec.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.spotify.protocol.codec.CodecException;
import com.spotify.protocol.codec.MessageReader;
import com.spotify.protocol.types.ImageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonCodecTest {

    /**
     * The field names match the JSON keys "image" and "data" that are parsed and serialized below.
     */
    static class Track {
        ImageUri image;
        byte[] data;
    }

    private final GsonCodec codec = GsonCodec.create();

    @Test
    public void readsElementsByPosition() throws Exception {
        MessageReader reader =
                codec.parse("[7,\"abc\",{\"image\":\"spotify:image:1\",\"data\":\"AQID\"},null]");

        assertEquals(7, reader.getInt(0));
        assertEquals("abc", reader.getString(1));
        // Reading is lenient: a number reads as its string, a non-numeric string reads as 0, and
        // an index past the end gives 0, or null from getValue.
        assertEquals("7", reader.getString(0));
        assertEquals(0, reader.getInt(1));
        assertEquals(0, reader.getInt(9));
        // An object element and a JSON null both read as a null string.
        assertNull(reader.getString(2));
        assertNull(reader.getString(3));
        assertNull(reader.getValue(9));

        Track track = reader.getValue(2).getAs(Track.class);
        assertEquals("spotify:image:1", track.image.raw);
        assertEquals(3, track.data[2]);
    }

    @Test
    public void malformedInputIsACodecException() {
        // A truncated array, a JSON object and an empty string are each rejected already in parse.
        for (String bad : new String[] {"[1,", "{\"a\":1}", ""}) {
            try {
                codec.parse(bad);
                fail(bad);
            } catch (CodecException expected) {
            }
        }
    }

    @Test(expected = CodecException.class)
    public void wrongTypedValueIsACodecException() throws Exception {
        codec.parse("[\"x\"]").getValue(0).getAs(Integer.class);
    }

    @Test
    public void serializesImageUriRawAndBytesAsBase64() {
        Track track = new Track();
        track.image = new ImageUri("spotify:image:1");
        track.data = new byte[] {1, 2, 3};

        assertEquals("{\"image\":\"spotify:image:1\",\"data\":\"AQID\"}", codec.serialize(track));
    }
}
