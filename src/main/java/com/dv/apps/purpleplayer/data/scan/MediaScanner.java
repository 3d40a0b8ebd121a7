package com.dv.apps.purpleplayer.data.scan;

import android.content.Context;
import android.content.SharedPreferences;

import com.dv.apps.purpleplayer.data.search.SearchIndex;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;

/**
 * Scans storage for audio files so that the media store and the search index know of them. The
 * preferences keep what a scan needs to remember between runs.
 */
public class MediaScanner {

    private final Context context;
    private final SearchIndex searchIndex;
    private final SharedPreferences preferences;

    public MediaScanner(Context context, SearchIndex searchIndex, SharedPreferences preferences) {
        this.context = context;
        this.searchIndex = searchIndex;
        this.preferences = preferences;
    }

    /**
     * The index the search screens query.
     */
    public SearchIndex getSearchIndex() {
        return searchIndex;
    }

    /**
     * Reads the library's songs into the search index as the media store knows them now: after a
     * scan, and when a search starts.
     */
    public void indexSongs() {
        searchIndex.setSongs(SongLookup.allSongs(context));
    }
}
