/*
 * Dagger module that holds the application context given to its constructor and builds the
 * singletons made directly from it: the default SharedPreferences, the PreferenceStore over them
 * and the LibraryRepository over both.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application's context and what hangs directly off it: the settings and the library. The
 * only module the graph cannot make on its own, since only the application has the context.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped, but it returns the one held context every time, so every consumer gets the same
     * object.
     */
    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * The default preferences, so that the store reads what the settings screens write.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    PreferenceStore providePreferenceStore(Context context, SharedPreferences preferences) {
        return new PreferenceStore(context, preferences);
    }

    /**
     * A singleton, built once from the same context and the single PreferenceStore made by
     * providePreferenceStore.
     */
    @Provides
    @Singleton
    LibraryRepository provideLibraryRepository(Context context, PreferenceStore preferenceStore) {
        return new LibraryRepository(context, preferenceStore);
    }

    /**
     * The context the media-browser module serves its clients from: the application's, which
     * outlives any one browser service.
     */
    @Provides
    Context provideBrowserContext() {
        // Returns the same held context as provideContext.
        return context;
    }
}
