/*
 * Shows the about screen and fills one text view with the library's song, album and artist counts,
 * read once when the activity is created.
 */
package com.dv.apps.purpleplayer.ui.about;

import android.os.Bundle;
import android.widget.TextView;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * About the app, with the figures of the library.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Hides BaseActivity's field of the same name; AboutActivityInjector sets this one.
     */
    @Inject LibraryRepository libraryRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.about);
        // The layout must be set before the text view can be found by id.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_library_figures)).setText(getString(
                R.string.library_figures, libraryRepository.getSongCount(),
                libraryRepository.getAlbumCount(), libraryRepository.getArtistCount()));
    }
}
