/*
 * Binds a PlaylistSongViewModel to a drag row: subtitle, title, indicator badge, and the click
 * listeners of the row and its artwork. setPlaylistSong and property notifications only mark bits
 * in mDirtyFlags; executeBindings later calls the matching getters and writes the views. The drag
 * handle is held but never written.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistSongViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

public class SongDragBindingImpl extends SongDragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The handle is found by its id rather than a tag and stored in slot 5; unlike the other
        // views, its tag is not reset in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 5);
    }

    /**
     * Bits: 0x1 view model replaced or all its properties, 0x2 subtitle (id 28), 0x4 title (id
     * 38), 0x8 indicator visibility (id 22), 0x10 full rebind; -1 until invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public SongDragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SongDragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model registered in setPlaylistSong; slots 5, 3, 2, 0, 4 and 1
        // feed handle, badge, title, root, artwork and subtitle.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AnchoredImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.badge.setTag(null);
        this.title.setTag(null);
        this.root.setTag(null);
        this.artwork.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask in executeBindings, so it alone refreshes all
                // outputs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 26 is accepted; other ids return false and change nothing.
            if (26 == variableId) {
                setPlaylistSong((PlaylistSongViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPlaylistSong(@Nullable PlaylistSongViewModel PlaylistSong) {
        // Moves the change listener from any previous view model to this one, or drops it for
        // null, then marks bit 0x1, which every mask contains.
        updateRegistration(0, PlaylistSong);
        this.playlistSong = PlaylistSong;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlaylistSongChanged((PlaylistSongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPlaylistSongChanged(PlaylistSongViewModel object, int fieldId) {
        // Example: a change notified with id 38 sets 0x4; of the masks in executeBindings only
        // 0x15 matches, so getTitle alone is called and only the title text changes. Ids other
        // than 0, 28, 38 and 22 return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps changes that arrive during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String playlistSongSubtitle = null;
        String playlistSongTitle = null;
        PlaylistSongViewModel playlistSong = this.playlistSong;
        int playlistSongIndicatorVisibility = 0;
        View.OnClickListener playlistSongClickListener = null;
        View.OnClickListener playlistSongArtworkClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x13L) != 0 && playlistSong != null) {
                    playlistSongSubtitle = playlistSong.getSubtitle();
                }
                if ((dirtyFlags & 0x15L) != 0 && playlistSong != null) {
                    playlistSongTitle = playlistSong.getTitle();
                }
                // The two click listeners have no property bit of their own, so they are re-read
                // only when the view model is replaced, all its properties change, or a full
                // rebind runs.
                if ((dirtyFlags & 0x11L) != 0 && playlistSong != null) {
                    playlistSongArtworkClickListener = playlistSong.getArtworkClickListener();
                    playlistSongClickListener = playlistSong.getClickListener();
                }
                if ((dirtyFlags & 0x19L) != 0 && playlistSong != null) {
                    playlistSongIndicatorVisibility = playlistSong.getIndicatorVisibility();
                }
        }
        // With a null view model the defaults reach the views: visibility 0 (View.VISIBLE), null
        // text and null listeners.
        if ((dirtyFlags & 0x19L) != 0) {
            this.badge.setVisibility(playlistSongIndicatorVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, playlistSongTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.root.setOnClickListener(playlistSongClickListener);
            this.artwork.setOnClickListener(playlistSongArtworkClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, playlistSongSubtitle);
        }
    }
}
