package com.dv.apps.purpleplayer.ui.search;

import android.os.Bundle;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.ThemedActivity;

import javax.inject.Inject;

/**
 * Searches the library.
 */
public class SearchActivity extends ThemedActivity {

    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PlayerController playerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }
}
