/*
 * Backs one song-file row: the binding reads a fixed icon and the file name, and a click asks the
 * shared BrowseViewModel to queue the listed songs from this file.
 */
package com.dv.apps.purpleplayer.ui.browse;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayerelite.R;

import java.io.File;

/**
 * A song's row in the music browser, under its file name; a click plays the folder from it.
 */
public class BrowseItemViewModel extends BaseObservable {

    private final BrowseViewModel browser;
    private final Drawable image;
    private File file;

    public BrowseItemViewModel(BrowseViewModel browser) {
        this.browser = browser;
        // Loaded once per row and kept across every file the row shows; this is why the browser's
        // context is needed here.
        image = ContextCompat.getDrawable(browser.getContext(), R.drawable.ic_audio_file);
    }

    /**
     * Shows another file, as the row is reused while the list scrolls.
     */
    public void setFile(File file) {
        this.file = file;
        notifyChange();
    }

    public Drawable getImage() {
        return image;
    }

    public String getTitle() {
        return file.getName();
    }

    public void onClick() {
        browser.play(file);
    }
}
