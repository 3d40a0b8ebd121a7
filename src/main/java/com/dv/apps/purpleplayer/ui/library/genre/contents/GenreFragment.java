package com.dv.apps.purpleplayer.ui.library.genre.contents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Genre;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * One genre and its songs.
 */
public class GenreFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the genre to show. */
    static final String KEY_GENRE = "genre";

    /**
     * The screen of one genre, with the genre in its arguments.
     */
    public static GenreFragment newInstance(Genre genre) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_GENRE, genre);
        GenreFragment fragment = new GenreFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
