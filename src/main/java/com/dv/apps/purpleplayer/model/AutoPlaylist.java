/*
 * Extends Playlist with rules and settings, and turns a library into the playlist's songs in
 * songsOf. Songs pass through matches(), are ordered by chosenBy, then cut to songCap. Each Rule
 * turns one song field into text and compares it with its value. The rule list is kept as given
 * and Rules have setters, so changing either changes the next songsOf result.
 */
package com.dv.apps.purpleplayer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A playlist made from rules: its songs are the library's songs that match all of its rules (or
 * any of them), in the order it chooses them by, up to its song cap if it has one. Its songs are
 * made anew each time it is saved.
 */
public class AutoPlaylist extends Playlist {

    /** What a rule looks at; the places of the rule_fields choices. */
    public static final int FIELD_TITLE = 0, FIELD_ARTIST = 1, FIELD_ALBUM = 2, FIELD_YEAR = 3;
    /** How a rule compares; the places of the rule_matches choices. */
    public static final int MATCH_IS = 0, MATCH_IS_NOT = 1, MATCH_CONTAINS = 2,
            MATCH_NOT_CONTAINS = 3, MATCH_LESS = 4, MATCH_GREATER = 5;
    /** The order of the songs, which picks those kept under a cap; the places of chosen_by. */
    public static final int BY_RANDOM = 0, BY_TITLE = 1, BY_NEWEST = 2;

    private final List<Rule> rules;
    private final boolean matchAll;
    private final boolean capped;
    private final int songCap;
    private final int chosenBy;

    public AutoPlaylist(long playlistId, String playlistName, List<Rule> rules, boolean matchAll,
                        boolean capped, int songCap, int chosenBy) {
        super(playlistId, playlistName);
        this.rules = rules;
        this.matchAll = matchAll;
        this.capped = capped;
        this.songCap = songCap;
        this.chosenBy = chosenBy;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public boolean isMatchAll() {
        return matchAll;
    }

    public boolean isCapped() {
        return capped;
    }

    public int getSongCap() {
        return songCap;
    }

    public int getChosenBy() {
        return chosenBy;
    }

    /**
     * The songs of the library that this playlist holds, in its order.
     */
    public List<Song> songsOf(List<Song> library) {
        List<Song> songs = new ArrayList<>();
        for (Song song : library) {
            if (matches(song)) {
                songs.add(song);
            }
        }
        // Any chosenBy other than BY_RANDOM or BY_TITLE gets the newest-first order. Both sorts
        // are stable, so ties keep library order, while the shuffle differs on every call.
        if (chosenBy == BY_RANDOM) {
            Collections.shuffle(songs);
        } else if (chosenBy == BY_TITLE) {
            // Null titles count as empty and so come first.
            Collections.sort(songs, (a, b) -> text(a.getTitle()).compareToIgnoreCase(text(b.getTitle())));
        } else {
            // Comparing b with a makes the order descending: a song added at 2000 comes before one
            // added at 1000.
            Collections.sort(songs, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        }
        // With 10 matches and a cap of 3, the first three are copied into a new list, detached
        // from the subList view. A cap of 0 gives an empty list, and a negative cap while capped
        // makes subList throw.
        return capped && songs.size() > songCap ? new ArrayList<>(songs.subList(0, songCap)) : songs;
    }

    /**
     * Under matchAll the first rule that rejects returns false, and passing all of them gives
     * true. Otherwise the first rule that accepts returns true, and none accepting gives false. An
     * empty rule list therefore takes every song under matchAll and none otherwise.
     */
    private boolean matches(Song song) {
        for (Rule rule : rules) {
            if (rule.accepts(song) != matchAll) {
                return !matchAll;
            }
        }
        return matchAll;
    }

    private static String text(String text) {
        return text == null ? "" : text;
    }

    /**
     * One condition on a song's field, such as "artist is Nina Simone" or "year less than 1970".
     */
    public static class Rule implements Serializable {

        private int field;
        private int match;
        private String value;

        public Rule(int field, int match, String value) {
            this.field = field;
            this.match = match;
            this.value = value;
        }

        public int getField() {
            return field;
        }

        public void setField(int field) {
            this.field = field;
        }

        public int getMatch() {
            return match;
        }

        public void setMatch(int match) {
            this.match = match;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Text compares without regard to case; "less" and "greater" compare numbers by value.
         */
        boolean accepts(Song song) {
            // Any field number other than title, artist or album reads the year as text, so a year
            // of 0 becomes "0".
            String text = text(field == FIELD_TITLE ? song.getTitle()
                    : field == FIELD_ARTIST ? song.getArtistName()
                    : field == FIELD_ALBUM ? song.getAlbumName()
                    : String.valueOf(song.getYear()));
            String value = text(this.value);
            // An empty or null value is contained in any text, so contains accepts every song and
            // not-contains rejects every song; a match number outside the named ones acts as
            // greater.
            switch (match) {
                case MATCH_IS:
                    return text.equalsIgnoreCase(value);
                case MATCH_IS_NOT:
                    return !text.equalsIgnoreCase(value);
                case MATCH_CONTAINS:
                    return text.toLowerCase().contains(value.toLowerCase());
                case MATCH_NOT_CONTAINS:
                    return !text.toLowerCase().contains(value.toLowerCase());
                case MATCH_LESS:
                    return compare(text, value) < 0;
                default:
                    return compare(text, value) > 0;
            }
        }

        /**
         * If both sides trim to whole numbers they compare as numbers, so 9 is less than 10;
         * otherwise they compare as case-insensitive text, where "9" would sort after "10".
         */
        private static int compare(String a, String b) {
            try {
                return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
            } catch (NumberFormatException notNumbers) {
                return a.compareToIgnoreCase(b);
            }
        }
    }
}
