package com.dv.apps.purpleplayer.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dv.apps.purpleplayer.model.SpotifySong;
import com.dv.apps.purpleplayerelite.R;

public class SpotifySongAdapter extends com.c.a.f_2.c_2<SpotifySong> {

    /**
     * Static, so all adapter instances share one player. Each new adapter replaces it for every
     * existing row.
     */
    public static com.spotify.a.a.a.h_2 spotifyPlayer;

    public SpotifySongAdapter(@NonNull SpotifySong song, com.spotify.a.a.a.h_2 player) {
        super(song);
        spotifyPlayer = player;
    }

    @Override
    public com.c.a.e_2<SpotifySong> a(com.c.a.f_2 sectionAdapter, ViewGroup viewGroup) {
        return SpotifySongViewHolder.create(viewGroup);
    }

    private static class SpotifySongViewHolder extends com.c.a.e_2<SpotifySong> implements View.OnClickListener {

        TextView nameView;
        TextView detailView;
        String songUri;

        @Override
        public void a(SpotifySong song, int sectionPosition) {
            nameView.setText(song.getSpotifySongName());
            detailView.setText(song.getSpotifySongArtist());
            // Kept so the click handler acts on the song bound most recently, which matters when
            // holders are recycled.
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
        }

        @Override
        public void onClick(View v) {
            spotifyPlayer.b().a(songUri);
        }
    }
}
