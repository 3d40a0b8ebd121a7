package com.dv.apps.purpleplayer.ui.library.genre;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;

/**
 * One row of the genre list (instance_genre): the genre's name. A tap opens the genre.
 */
public class GenreViewModel extends BaseObservable {

    private Genre genre;

    public void setGenre(Genre genre) {
        this.genre = genre;
        notifyChange();
    }

    public String getName() {
        return genre.getGenreName();
    }

    public View.OnClickListener getClickListener() {
        return view -> LibraryActivity.showContents(view.getContext(),
                GenreFragment.newInstance(genre));
    }

    /**
     * The row's menu button has no action of its own in the library's list.
     */
    public View.OnClickListener getButtonClickListener() {
        return null;
    }
}
