/*
 * Declares how the search index and the media scanner are made; the scanner is built with the
 * SearchIndex bound here, plus a Context and SharedPreferences.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.search.SearchIndex;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The search index and the media scanner that fills it.
 */
@Module
public class ImageModule {

    @Provides
    @Singleton
    SearchIndex provideSearchIndex() {
        return new SearchIndex();
    }

    @Provides
    @Singleton
    MediaScanner provideMediaScanner(Context context, SearchIndex searchIndex,
                                     SharedPreferences preferences) {
        return new MediaScanner(context, searchIndex, preferences);
    }
}
