package com.dv.apps.purpleplayer.ui.library.playlist.contents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * One playlist and its songs.
 */
public class PlaylistFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject ArtistRepository artistRepository;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /** The argument that holds the playlist to show. */
    static final String KEY_PLAYLIST = "playlist";

    /**
     * The screen of one playlist, with the playlist in its arguments.
     */
    public static PlaylistFragment newInstance(Playlist playlist) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_PLAYLIST, playlist);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
