/*
 * Turns JSON text into values read by position, and objects back into JSON, using one Gson
 * instance set up with custom handling for ImageUri and byte arrays. parse reads the whole text as
 * a JSON array and wraps it in a reader whose getters fetch elements by index. getValue returns an
 * element still in JSON form, so the caller can decode it later with getAs into whatever class it
 * needs. The same Gson is passed to every reader and value, so the custom adapters apply at each
 * stage.
 */
package com.spotify.protocol.codec.gson;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.spotify.base.annotations.Nullable;
import com.spotify.protocol.codec.Codec;
import com.spotify.protocol.codec.CodecException;
import com.spotify.protocol.codec.MessageReader;
import com.spotify.protocol.codec.Value;
import com.spotify.protocol.types.ImageUri;

import java.lang.reflect.Type;

/** Implementation of {@link Codec} using Gson. */
public class GsonCodec implements Codec {

    /**
     * Factory method for {@link GsonCodec}.
     */
    public static GsonCodec create() {
        // With these adapters an ImageUri is written as its raw field alone rather than as a JSON
        // object, and a byte array as one Base64 string rather than a JSON array of numbers; every
        // parse, getAs and serialize call uses that form.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ImageUri.class, new ImageUriTypeAdapter())
                .registerTypeAdapter(byte[].class, new ByteArrayTypeAdapter())
                .create();

        return new GsonCodec(gson);
    }

    private final Gson gson;

    private GsonCodec(Gson gson) {
        this.gson = gson;
    }

    @Override
    public MessageReader parse(String str) throws CodecException {
        try {
            // Parsing to the generic tree applies no schema yet; malformed JSON raises a Gson
            // runtime exception, which is wrapped below.
            JsonElement doc = gson.fromJson(str, JsonElement.class);
            return new GsonReader(gson, doc);
        } catch (RuntimeException e) {
            throw new CodecException(e);
        }
    }

    @Override
    public String serialize(Object o) {
        return gson.toJson(o);
    }

    private static class GsonReader implements MessageReader {

        private final Gson gson;
        private final JsonArray array;

        GsonReader(Gson gson, JsonElement doc) {
            this.gson = gson;
            // The top level must be a JSON array; any other document throws here and parse wraps
            // that in a CodecException.
            this.array = doc.getAsJsonArray();
        }

        @Override
        public int getInt(int i) {
            try {
                // An index past the end or an element Gson cannot read as a number yields 0, so a
                // caller cannot tell a missing field from a real zero.
                return array.get(i).getAsInt();
            } catch (RuntimeException e) {
                return 0;
            }
        }

        @Override
        public @Nullable String getString(int i) {
            try {
                // An out-of-range index, a JSON null, or an element Gson cannot read as a string
                // gives null instead of an exception.
                return array.get(i).getAsString();
            } catch (RuntimeException e) {
                return null;
            }
        }

        @Override
        public @Nullable Value getValue(int i) {
            try {
                // Only the index lookup can fail here; the element is not decoded until getAs, so
                // a type mismatch appears later as a CodecException.
                return new GsonValue(gson, array.get(i));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    private static class GsonValue implements Value {

        private final Gson gson;
        private final JsonElement element;

        GsonValue(Gson gson, JsonElement element) {
            this.gson = gson;
            this.element = element;
        }

        @Override
        public <T> T getAs(Class<T> type) throws CodecException {
            try {
                return gson.fromJson(element, type);
            } catch (RuntimeException e) {
                throw new CodecException(e);
            }
        }

        @Override
        public String asString() {
            // Re-serializes the element to JSON text, so a string element "abc" comes back with
            // its quotes as "\"abc\"".
            return gson.toJson(element);
        }
    }

    private static class ImageUriTypeAdapter implements JsonDeserializer, JsonSerializer<ImageUri> {

        @Override
        public ImageUri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String raw = json.getAsString();
            return new ImageUri(raw);
        }

        @Override
        public JsonElement serialize(ImageUri imageUri, Type type, JsonSerializationContext context) {
            // Writes only the raw field, the same form that deserialize reads back through
            // json.getAsString.
            return context.serialize(imageUri.raw);
        }
    }

    private static class ByteArrayTypeAdapter
            implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // NO_WRAP matches the encoder below, so the text has no line breaks; a value that is
            // not a JSON primitive throws, which getAs turns into a CodecException.
            return Base64.decode(json.getAsJsonPrimitive().getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] bytes, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
    }
}
