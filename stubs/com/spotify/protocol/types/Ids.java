// Stand-in for the Spotify SDK's com.spotify.protocol.types.Ids (the SDK is served by no registry
// here), written from the dispatch package's calls.
package com.spotify.protocol.types;

/** The two kinds of protocol number: ids of requests and keys that the other side gives them. */
public final class Ids {

    private Ids() {
    }

    /** A request id. Ids with the same number are equal, since they serve as map keys. */
    public static final class Id {

        private final int number;

        private Id(int number) {
            this.number = number;
        }

        public static Id of(int number) {
            return new Id(number);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Id && ((Id) other).number == number;
        }

        @Override
        public int hashCode() {
            return number;
        }

        /** Log lines show the bare number. */
        @Override
        public String toString() {
            return String.valueOf(number);
        }
    }

    /** A key registered for a request. Keys with the same number are equal. */
    public static final class Key {

        /** A request that no key has been registered for yet holds this one. */
        public static final Key EMPTY = new Key(-1);

        private final int number;

        private Key(int number) {
            this.number = number;
        }

        public static Key of(int number) {
            return new Key(number);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && ((Key) other).number == number;
        }

        @Override
        public int hashCode() {
            return number;
        }
    }
}
