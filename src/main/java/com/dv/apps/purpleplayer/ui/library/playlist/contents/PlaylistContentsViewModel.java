/*
 * Holds one playlist screen's state: a DragSectionAdapter with a shuffle-all section above a
 * draggable song section, plus a divider and a drag shadow. PlaylistFragment feeds it the
 * playlist's songs and the song now playing. Each update changes the list or mark held by the
 * inner Songs section and then refreshes the whole adapter. A drag first reorders that list in
 * memory through moveItem, then persistMove writes the whole list back through the playlist
 * repository. A tag-editor result replaces one song in the list, chosen by its position.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.DragSectionAdapter;
import com.calletec.DragShadowDecoration;
import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.SongDragBinding;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.model.Playlist;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.library.LibraryEmptyState;
import com.dv.apps.purpleplayer.ui.library.song.ShuffleAllSection;
import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One playlist's screen (fragment_playlist): its songs under the row that shuffles them. A song
 * dragged by its handle moves within the playlist, which keeps the new order.
 */
public class PlaylistContentsViewModel extends BaseObservable {

    private final Playlist playlist;
    private final PlayerController playerController;
    private final PlaylistRepository playlistRepository;
    /**
     * Starts with no sections; setSongs adds them on its first call.
     */
    private final DragSectionAdapter adapter = new DragSectionAdapter();
    private final ShuffleAllSection shuffleAll;
    /**
     * Holds both the song list and the playing song, which each row reads when it binds.
     */
    private final Songs songs = new Songs();
    /**
     * The drawable must be a NinePatchDrawable, or the cast in the constructor throws.
     */
    private final RecyclerView.ItemDecoration[] decorations;

    public PlaylistContentsViewModel(Context context, Playlist playlist,
                                     PlayerController playerController,
                                     PlaylistRepository playlistRepository) {
        this.playlist = playlist;
        this.playerController = playerController;
        this.playlistRepository = playlistRepository;
        shuffleAll = new ShuffleAllSection(playerController, new ArrayList<>());
        decorations = new RecyclerView.ItemDecoration[]{
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL),
                new DragShadowDecoration((NinePatchDrawable) ContextCompat.getDrawable(context,
                        R.drawable.drag_shadow))};
    }

    /**
     * The rows and the empty state come with the first songs, so "empty" does not show while
     * they are read.
     */
    public void setSongs(List<Song> list) {
        // A section count of zero marks the first call. Later calls skip this block, so the
        // sections and the empty state are added once: on a second emission the count is already
        // 2.
        if (adapter.getSectionCount() == 0) {
            adapter.addSection(shuffleAll);
            adapter.addDragSection(songs);
            adapter.setEmptyStateProvider(new LibraryEmptyState(R.string.empty_playlist));
        }
        // Both sections get the same list object.
        shuffleAll.setItem(list);
        // The list is assigned, not copied, so moveItem later reorders this same list in place.
        songs.list = list;
        // Redraws every row, both sections included.
        adapter.notifyDataSetChanged();
    }

    public void setNowPlaying(Song song) {
        // Only records the song; the equals test in bind decides which row shows the mark.
        songs.nowPlaying = song;
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the names that the tag editor gave the song at the request code's place.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == SongViewModel.TAGS_EDITED) {
            // The request code is used as the song's index. For example, a result for request code
            // 3 replaces list.get(3) with the edited copy. Any other result code leaves the list
            // unchanged.
            songs.list.set(requestCode, SongViewModel.edited(songs.list.get(requestCode), data));
            adapter.notifyDataSetChanged();
        }
    }

    public DragSectionAdapter getDragSection() {
        return adapter;
    }

    public RecyclerView.ItemDecoration[] getDecorations() {
        return decorations;
    }

    /**
     * The playlist's songs, one instance_song_drag row each, marking the one that is playing.
     */
    private final class Songs extends DragSectionAdapter.DragSection<Song> {

        /**
         * Starts empty, so getCount returns 0 before the first songs arrive.
         */
        List<Song> list = new ArrayList<>();
        /**
         * Null until the player reports a song. Since equals(null) is false, no row is marked
         * while it is null.
         */
        Song nowPlaying;

        @Override
        public int getHandleId() {
            return R.id.handle;
        }

        @Override
        protected void moveItem(int src, int dst) {
            // Removes first, then inserts, so dst is an index in the list after the removal. For
            // example, moving 0 to 2 in [A,B,C,D] gives [B,C,D] and then [B,C,A,D].
            list.add(dst, list.remove(src));
        }

        @Override
        protected void persistMove(int src, int dst) {
            // Writes the whole list in its new order; src and dst are not used here.
            playlistRepository.setSongs(playlist, list);
        }

        @Override
        public SectionViewHolder<Song> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
            SongDragBinding binding = SongDragBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // One PlaylistSongViewModel per view holder, reused as the row is recycled.
            binding.setPlaylistSong(new PlaylistSongViewModel(playerController));
            return new SectionViewHolder<Song>(binding.getRoot()) {
                @Override
                public void bind(Song song, int position) {
                    // Hands the row the whole list and its position, plus whether this song is the
                    // one playing.
                    binding.getPlaylistSong().setSong(list, position, song.equals(nowPlaying));
                    binding.executePendingBindings();
                }
            };
        }

        @Override
        public Song getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount(SectionAdapter adapter) {
            return list.size();
        }
    }
}
