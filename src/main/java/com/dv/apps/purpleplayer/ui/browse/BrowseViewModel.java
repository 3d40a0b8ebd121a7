/*
 * Keeps the music browser's state and drives its list: a map of library songs by absolute path
 * filters what is shown, a two-section adapter lists the entries, and setCurrentFolder recomputes
 * both sections and the crumbs. Row view models call back into it, folder rows through
 * setCurrentFolder and file rows through play, which queues exactly the listed songs. The
 * constructor reads the library once, so songs added later appear only in a new instance.
 */
package com.dv.apps.purpleplayer.ui.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayer.binding.BrowseHeaderBinding;
import com.dv.apps.purpleplayer.binding.BrowseItemBinding;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The music browser: the folder being browsed, listed as its sub-folders and then its songs, and
 * the crumbs of its path from the root. Going up to a crumb keeps the crumbs below it, so they
 * also lead back down, until another branch is opened.
 */
public class BrowseViewModel extends BaseObservable {

    private final Context context;
    private final File root;
    private final PlayerController playerController;
    /** The library's songs by file path: only files the library knows are listed and played. */
    private final Map<String, Song> songs = new HashMap<>();
    private final SectionAdapter adapter = new SectionAdapter();
    private final SectionAdapter.ListSection<File> folders;
    private final SectionAdapter.ListSection<File> files;
    private List<File> breadCrumbs = new ArrayList<>();
    private File currentFolder;

    public BrowseViewModel(Context context, File root, PlayerController playerController) {
        this.context = context;
        this.root = root;
        this.playerController = playerController;
        // Keys use the absolute path so they match child.getAbsolutePath() when a folder is
        // listed; with two songs at one path, the later one wins.
        for (Song song : SongLookup.allSongs(context)) {
            songs.put(new File(song.getPath()).getAbsolutePath(), song);
        }

        folders = new SectionAdapter.ListSection<File>(new ArrayList<>()) {
            @Override
            public SectionViewHolder<File> createViewHolder(SectionAdapter adapter,
                                                            ViewGroup parent) {
                BrowseHeaderBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.instance_folder, parent,
                        false);
                // There is one row view model per view holder; bind swaps its folder, and
                // executePendingBindings applies the change at once rather than on the next frame,
                // so a recycled row does not keep showing its old folder.
                BrowseHeaderViewModel row = new BrowseHeaderViewModel(BrowseViewModel.this);
                binding.setViewModel(row);
                return new SectionViewHolder<File>(binding.getRoot()) {
                    @Override
                    public void bind(File folder, int position) {
                        row.setFolder(folder);
                        binding.executePendingBindings();
                    }
                };
            }
        };
        files = new SectionAdapter.ListSection<File>(new ArrayList<>()) {
            @Override
            public SectionViewHolder<File> createViewHolder(SectionAdapter adapter,
                                                            ViewGroup parent) {
                BrowseItemBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.instance_file, parent,
                        false);
                BrowseItemViewModel row = new BrowseItemViewModel(BrowseViewModel.this);
                binding.setViewModel(row);
                return new SectionViewHolder<File>(binding.getRoot()) {
                    @Override
                    public void bind(File file, int position) {
                        row.setFile(file);
                        binding.executePendingBindings();
                    }
                };
            }
        };
        adapter.addSection(folders).addSection(files);
        // Starts at the root; with no crumbs yet, this builds a crumb list that holds only the
        // root.
        setCurrentFolder(root);
    }

    /**
     * Package-private so the row view models can load resources.
     */
    Context getContext() {
        return context;
    }

    public List<File> getBreadCrumbs() {
        return breadCrumbs;
    }

    public File getCurrentFolder() {
        return currentFolder;
    }

    /**
     * Browses this folder, which lies in the root (or is the root).
     */
    public void setCurrentFolder(File folder) {
        // A folder already among the crumbs keeps all of them: with root /m and crumbs [/m, /m/a,
        // /m/a/b], going to /m/a leaves /m/a/b in place, while opening /m/c rebuilds them as [/m,
        // /m/c]. File.equals compares paths, so the same folder written another way counts as new.
        if (!breadCrumbs.contains(folder)) {
            List<File> crumbs = new ArrayList<>();
            // Walks up through the parents until it reaches the root, putting each folder in
            // front; the root is added after the loop, so browsing the root gives just [root].
            for (File crumb = folder; !crumb.equals(root); crumb = crumb.getParentFile()) {
                crumbs.add(0, crumb);
            }
            crumbs.add(0, root);
            breadCrumbs = crumbs;
            notifyPropertyChanged(15);
        }
        currentFolder = folder;
        notifyPropertyChanged(54);

        List<File> subFolders = new ArrayList<>();
        List<File> songFiles = new ArrayList<>();
        // listFiles gives null when the folder cannot be listed, which leaves both sections empty.
        File[] children = folder.listFiles();
        if (children != null) {
            // Files sort by pathname, so folders and songs each appear in that order.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    if (!child.isHidden()) {
                        subFolders.add(child);
                    }
                } else if (songs.containsKey(child.getAbsolutePath())) {
                    songFiles.add(child);
                }
            }
        }
        folders.setItems(subFolders);
        files.setItems(songFiles);
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.ItemDecoration[] getDecorations() {
        return new RecyclerView.ItemDecoration[] {
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        };
    }

    /**
     * Plays the songs of the current folder, starting with this one.
     */
    void play(File file) {
        List<Song> queue = new ArrayList<>();
        // Every listed file has a map entry, so the queue holds no nulls and matches the listing
        // position for position: clicking the third listed song queues all of them with start
        // index 2.
        for (File songFile : files.getItems()) {
            queue.add(songs.get(songFile.getAbsolutePath()));
        }
        playerController.setQueue(queue, files.getItems().indexOf(file));
        playerController.play();
    }
}
