package com.dv.apps.purpleplayer.ui.library.artist;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;

/**
 * One row of the artist list (instance_artist): the artist's name. A tap opens the artist.
 */
public class ArtistViewModel extends BaseObservable {

    private Artist artist;

    public void setArtist(Artist artist) {
        this.artist = artist;
        notifyChange();
    }

    public String getArtistName() {
        return artist.getArtistName();
    }

    /**
     * A tap anywhere on the row.
     */
    public View.OnClickListener getArtistNameOnClickListener() {
        return view -> LibraryActivity.showContents(view.getContext(),
                ArtistFragment.newInstance(artist));
    }

    /**
     * The row's menu button has no action of its own in the library's list.
     */
    public View.OnClickListener getArtistImage() {
        return null;
    }
}
