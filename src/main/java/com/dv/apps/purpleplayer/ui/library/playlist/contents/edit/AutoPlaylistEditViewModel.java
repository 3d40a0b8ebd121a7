/*
 * Holds the state of the automatic-playlist editor and feeds one RecyclerView through a
 * SectionAdapter: a header section bound to a PlaylistEditViewModel, then a section over the
 * working rule list. Each rule row gets a RuleViewModel, which reads the artist and album adapters
 * that setLibrary fills and calls addRule; the swipe callback removes rules. getPlaylist joins the
 * header's values and the rules into a new AutoPlaylist. Sections are added only at the first
 * setLibrary, so the list stays empty until the library has been read.
 */
package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.RuleItemBinding;
import com.dv.apps.purpleplayer.binding.RulesHeaderBinding;
import com.dv.apps.purpleplayer.model.Album;
import com.dv.apps.purpleplayer.model.Artist;
import com.dv.apps.purpleplayer.model.AutoPlaylist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The auto playlist editor (fragment_auto_playlist_edit): the header, then a row per rule. Rules
 * come in by a rule's button and go by a swipe, while more than one is left.
 */
public class AutoPlaylistEditViewModel extends BaseObservable {

    /**
     * Carried unchanged into every playlist that getPlaylist builds; 0 for the fragment's default
     * playlist.
     */
    private final long playlistId;
    private final PlaylistEditViewModel header;
    /**
     * The working rules. The Rules section is given this same list, and both the swipe callback
     * and addRule index into it.
     */
    private final List<AutoPlaylist.Rule> rules = new ArrayList<>();
    private final ArrayAdapter<String> artists;
    private final ArrayAdapter<String> albums;
    private final SectionAdapter adapter = new SectionAdapter();
    private final RecyclerView.ItemDecoration[] decorations;
    private int position;

    /**
     * @param takenNames The other playlists' names, which this one may not have.
     */
    public AutoPlaylistEditViewModel(Context context, AutoPlaylist playlist,
                                     Collection<String> takenNames) {
        playlistId = playlist.getPlaylistId();
        header = new PlaylistEditViewModel(context, playlist, takenNames);
        for (AutoPlaylist.Rule rule : playlist.getRules()) {
            // Each rule is copied, so edits made through the rows change these copies and never
            // the Rule objects of the playlist passed in.
            rules.add(new AutoPlaylist.Rule(rule.getField(), rule.getMatch(), rule.getValue()));
        }
        artists = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        albums = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        artists.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        albums.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A single vertical divider, created once and returned by getItemDecorations.
        decorations = new RecyclerView.ItemDecoration[]{
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)};
    }

    /**
     * The library's artists and albums, which rules pick their values from. The rows show once
     * they are known, so that no rule's value is taken for one missing from a list not yet read.
     */
    public void setLibrary(List<Artist> artistList, List<Album> albumList) {
        artists.clear();
        for (Artist artist : artistList) {
            artists.add(artist.getArtistName());
        }
        albums.clear();
        for (Album album : albumList) {
            albums.add(album.getAlbumName());
        }
        // Only the first call adds the sections. Later emissions just refresh the artist and album
        // lists, so a library change never duplicates rows.
        if (adapter.getSectionCount() == 0) {
            adapter.addSection(new Header());
            adapter.addSection(new Rules());
        }
        // Rebinds every row, so the right spinners pick up the new lists and select their rule's
        // value again.
        adapter.notifyDataSetChanged();
    }

    ArrayAdapter<String> getArtists() {
        return artists;
    }

    ArrayAdapter<String> getAlbums() {
        return albums;
    }

    /**
     * A new rule, on the titles, at this place.
     */
    void addRule(int index) {
        rules.add(index, new AutoPlaylist.Rule(AutoPlaylist.FIELD_TITLE,
                AutoPlaylist.MATCH_CONTAINS, ""));
        // A full refresh is used because every later rule's index shifts by one, and each
        // RuleViewModel keeps the index it was bound with.
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the rule of a row swiped sideways.
     */
    public ItemTouchHelper.Callback getSwipeCallback() {
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {
            @Override
            public int getSwipeDirs(RecyclerView list, RecyclerView.ViewHolder row) {
                // Adapter position 0 is the header, which never swipes. Rule rows swipe only while
                // at least two rules exist, so the list never drops to zero rules; for example,
                // with one rule, row 1 returns 0.
                return row.getAdapterPosition() > 0 && rules.size() > 1
                        ? super.getSwipeDirs(list, row) : 0;
            }

            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder row,
                                  RecyclerView.ViewHolder target) {
                // Reordering by drag is not supported, since no drag directions are given.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder row, int direction) {
                // Rule rows sit one position below their list index because the header takes
                // position 0; swiping row 3 removes rules[2].
                rules.remove(row.getAdapterPosition() - 1);
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * The playlist as edited, or null while the header refuses its name.
     */
    public AutoPlaylist getPlaylist() {
        // isNameRefused runs on every call, so the error message is refreshed even when null is
        // returned.
        return header.isNameRefused() ? null : header.build(playlistId, rules);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration[] getItemDecorations() {
        return decorations;
    }

    /**
     * The first row shown, kept while the list's view is rebuilt.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private final class Header extends SectionAdapter.SingleItemSection<PlaylistEditViewModel> {

        Header() {
            super(header);
        }

        @Override
        public SectionViewHolder<PlaylistEditViewModel> createViewHolder(SectionAdapter adapter,
                                                                         ViewGroup parent) {
            RulesHeaderBinding binding = RulesHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // The header row is bound once to the single PlaylistEditViewModel, so its state lives
            // in that model rather than in the view.
            binding.setViewModel(header);
            return new SectionViewHolder<PlaylistEditViewModel>(binding.getRoot()) {
                @Override
                public void bind(PlaylistEditViewModel header, int position) {
                    // Only flushes pending bindings, because the model behind this row never
                    // changes.
                    binding.executePendingBindings();
                }
            };
        }
    }

    private final class Rules extends SectionAdapter.ListSection<AutoPlaylist.Rule> {

        Rules() {
            super(rules);
        }

        @Override
        public SectionViewHolder<AutoPlaylist.Rule> createViewHolder(SectionAdapter adapter,
                                                                     ViewGroup parent) {
            RuleItemBinding binding = RuleItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // Each created row owns one RuleViewModel, which is reused for whichever rule the row
            // is later bound to.
            binding.setViewModel(new RuleViewModel(parent.getContext(),
                    AutoPlaylistEditViewModel.this));
            return new SectionViewHolder<AutoPlaylist.Rule>(binding.getRoot()) {
                @Override
                public void bind(AutoPlaylist.Rule rule, int position) {
                    // Points the row's model at the rule object itself, so spinner and dialog
                    // edits write straight into the shared rules list.
                    binding.getViewModel().setRule(rule, position);
                    binding.executePendingBindings();
                }
            };
        }
    }
}
