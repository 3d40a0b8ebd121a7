package com.dv.apps.purpleplayer.ui.library.album.contents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.player.PlayerController;

import javax.inject.Inject;

/**
 * One album and its songs.
 */
public class AlbumFragment extends Fragment {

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

    /** The argument that holds the album to show. */
    static final String KEY_ALBUM = "album";

    /**
     * The screen of one album, with the album in its arguments.
     */
    public static AlbumFragment newInstance(Album album) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_ALBUM, album);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
