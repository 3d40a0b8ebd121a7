package com.dv.apps.purpleplayer.data.search;

/**
 * The index that the library is searched through. It starts empty; the media scanner fills it.
 */
public class SearchIndex {

    public SearchIndex() {
    }
}
