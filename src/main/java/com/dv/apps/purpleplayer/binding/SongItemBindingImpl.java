/*
 * Binds a SongViewModel to a song row: title, subtitle, indicator icon visibility, and click
 * listeners on the row root and its artwork. setSong and property notifications only set bits in
 * mDirtyFlags; executeBindings snapshots them and updates just the views whose mask matches.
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

import com.dv.apps.purpleplayer.ui.library.song.SongViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;

public class SongItemBindingImpl extends SongItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: all five views, the root included, are found by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The row's ConstraintLayout from slot 0, kept here because the base class has no field for
     * it; it receives the row click listener.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bits: 0x1 song replaced or all properties, 0x2 subtitle (id 28), 0x4 title (id 38), 0x8
     * indicator visibility (id 22), 0x10 full rebind.
     */
    private long mDirtyFlags = -1L;

    public SongItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the registered SongViewModel; slots 3, 2, 4 and 1 feed icon, title,
        // artwork and subtitle.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (AnchoredImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.artwork.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so this single bit refreshes all views.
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
            // Only id 26 is handled; other ids return false and leave the binding untouched.
            if (26 == variableId) {
                setSong((SongViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable SongViewModel Song) {
        // Registers the new song as local field 0, moving the listener off any previous song, then
        // sets 0x1 so every output is re-read.
        updateRegistration(0, Song);
        this.song = Song;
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
                return onSongChanged((SongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSongChanged(SongViewModel object, int fieldId) {
        // Example: id 28 sets 0x2; only mask 0x13 contains it, so only getSubtitle runs and only
        // the subtitle text changes. Unknown ids return false and request nothing.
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
            // Clearing inside the lock lets changes made during this pass schedule a new one
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String songSubtitle = null;
        View.OnClickListener songClickListener = null;
        SongViewModel song = this.song;
        View.OnClickListener songArtworkClickListener = null;
        String songTitle = null;
        int songIndicatorVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x13L) != 0 && song != null) {
                    songSubtitle = song.getSubtitle();
                }
                if ((dirtyFlags & 0x15L) != 0 && song != null) {
                    songTitle = song.getTitle();
                }
                // The listeners are re-read only under 0x1 or 0x10, since no property id maps to
                // them.
                if ((dirtyFlags & 0x11L) != 0 && song != null) {
                    songArtworkClickListener = song.getArtworkClickListener();
                    songClickListener = song.getClickListener();
                }
                if ((dirtyFlags & 0x19L) != 0 && song != null) {
                    songIndicatorVisibility = song.getIndicatorVisibility();
                }
        }
        // With no song, visibility 0 (View.VISIBLE) and null texts and listeners are written.
        if ((dirtyFlags & 0x19L) != 0) {
            this.icon.setVisibility(songIndicatorVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.root.setOnClickListener(songClickListener);
            this.artwork.setOnClickListener(songArtworkClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, songTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, songSubtitle);
        }
    }
}
