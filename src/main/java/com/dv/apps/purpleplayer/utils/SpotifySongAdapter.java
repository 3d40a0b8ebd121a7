/*
 * Shows one Spotify song as a single-item list section; tapping the row plays that song's URI
 * through a Spotify app remote. The remote sits in a static field that each constructor call
 * overwrites, so every row plays through the most recently supplied player.
 */
package com.dv.apps.purpleplayer.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.model.SpotifySong;
import com.dv.apps.purpleplayerelite.R;
import com.spotify.android.appremote.api.SpotifyAppRemote;

public class SpotifySongAdapter extends SectionAdapter.SingleItemSection<SpotifySong> {

    /**
     * Shared by every holder, since the static nested holder class cannot reach an adapter
     * instance.
     */
    public static SpotifyAppRemote spotifyPlayer;

    public SpotifySongAdapter(@NonNull SpotifySong song, SpotifyAppRemote player) {
        super(song);
        spotifyPlayer = player;
    }

    @Override
    public SectionViewHolder<SpotifySong> createViewHolder(SectionAdapter sectionAdapter, ViewGroup viewGroup) {
        return SpotifySongViewHolder.create(viewGroup);
    }

    private static class SpotifySongViewHolder extends SectionViewHolder<SpotifySong> implements View.OnClickListener {

        TextView nameView;
        TextView detailView;
        String songUri;

        @Override
        public void bind(SpotifySong song, int sectionPosition) {
            nameView.setText(song.getSpotifySongName());
            detailView.setText(song.getSpotifySongArtist());
            // The URI is stored here because onClick receives only the view and needs it to know
            // which song to play.
            songUri = song.spotifySongUri;
        }

        public static SpotifySongViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.instance_spotify_song, parent, false);
            return new SpotifySongViewHolder(view);
        }

        public SpotifySongViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.spotify_song_name);
            detailView = itemView.findViewById(R.id.spotify_song_detail);
            // The whole row is the click target, and this holder's onClick handles it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            spotifyPlayer.getPlayerApi().play(songUri);
        }
    }
}
