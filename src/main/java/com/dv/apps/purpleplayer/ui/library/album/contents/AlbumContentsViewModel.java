/*
 * Backs one album's screen. It holds a SongListAdapter drawn with vertical dividers and forwards
 * the album's songs and the playing song to it. It also builds the cover request that the layout
 * loads. When the cover arrives, its averaged colour replaces the app's primary colour and a
 * property change is announced; a failed load leaves the primary colour in place. setSongs and
 * setNowPlaying may be called in any order and any number of times.
 */
package com.dv.apps.purpleplayer.ui.library.album.contents;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.song.SongListAdapter;
import com.dv.apps.purpleplayerelite.R;

import java.util.List;

/**
 * One album's screen (fragment_album): its songs in their order on the album, under the row that
 * shuffles them, and its cover in the collapsing toolbar on the cover's colour.
 */
public class AlbumContentsViewModel extends BaseObservable {

    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private final Context context;
    private final Album album;
    private final SongListAdapter adapter;
    private final RecyclerView.ItemDecoration[] decorations;
    /**
     * Starts as the primary colour and is replaced only when a cover loads.
     */
    private int color;

    public AlbumContentsViewModel(Context context, Album album, PlayerController playerController) {
        this.context = context;
        this.album = album;
        adapter = new SongListAdapter(playerController, R.string.empty_songs);
        decorations = new RecyclerView.ItemDecoration[]{
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)};
        color = ContextCompat.getColor(context, R.color.primary);
    }

    public void setSongs(List<Song> songs) {
        adapter.setSongs(songs);
    }

    public void setNowPlaying(Song song) {
        adapter.setNowPlaying(song);
    }

    /**
     * The cover's colour once the cover has loaded; the app's colour until then or without one.
     */
    public int getColor() {
        return color;
    }

    public RequestBuilder<Bitmap> getArtwork() {
        // Builds a new request on each call. Album 42's cover comes from .../albumart/42, and a
        // failed load shows default_artwork.
        return Glide.with(context.getApplicationContext()).asBitmap()
                .load(ContentUris.withAppendedId(ALBUM_ART, album.getAlbumId()))
                .error(R.drawable.default_artwork)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Works out the colour before Glide hands the bitmap to its target.
                        // Returning false below lets the target still show it.
                        color = colorOf(resource);
                        notifyPropertyChanged(62);
                        return false;
                    }
                });
    }

    public SongListAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration[] getItemDecorations() {
        return decorations;
    }

    /**
     * The colour of a picture as a whole: the average of its pixels, opaque.
     */
    public static int colorOf(Bitmap picture) {
        // Scaling to one pixel with filtering blends the whole picture into that pixel. The OR
        // then sets the alpha byte to 0xFF, so a pixel of 0x80336699 becomes 0xFF336699.
        return Bitmap.createScaledBitmap(picture, 1, 1, true).getPixel(0, 0) | 0xFF000000;
    }
}
