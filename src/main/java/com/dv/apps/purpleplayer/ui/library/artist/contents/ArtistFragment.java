package com.dv.apps.purpleplayer.ui.library.artist.contents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * One artist, with the artist's picture, albums and songs.
 */
public class ArtistFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject ImageCache imageCache;
    @Inject PreferenceStore preferenceStore;
    @Inject LibraryRepository libraryRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the artist to show. */
    static final String KEY_ARTIST = "artist";

    /**
     * The screen of one artist, with the artist in its arguments.
     */
    public static ArtistFragment newInstance(Artist artist) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_ARTIST, artist);
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
