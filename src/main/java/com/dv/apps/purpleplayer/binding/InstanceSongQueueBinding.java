/*
 * Keeps a queue row's views in step with one item view model. Setting the item, or a change to one
 * of its observed properties, sets dirty bits and requests a rebind. executeBindings later reads
 * those bits and pushes only the affected values into the views. The dirty mask is shared by the
 * setter, the change callback and the binding pass, and it is always read or written under the
 * object's lock. The constructor's full invalidation makes the first pass fill every view.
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

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingItemViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;
import com.dv.apps.purpleplayerelite.R;

/**
 * Binds a NowPlayingItemViewModel to a row of the queue, as the playlist's drag row does: title,
 * subtitle, the row and artwork clicks, and the now-playing badge. Bits: 0x1 new song, 0x2 field
 * 28 (detail), 0x4 field 38 (title), 0x8 field 22 (indicator visibility), 0x10 full rebind.
 */
public class InstanceSongQueueBinding extends SongQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // icon has no bound value, so it is found by R.id.icon and placed at index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
    }
    @NonNull
    private final ConstraintLayout root;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to the full-rebind bit
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public InstanceSongQueueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views: indices 0 to 4 found by tag, 5 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InstanceSongQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, the queue item.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (AnchoredImageView) bindings[4]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root, found by its layout tag. The other tagged views were already passed
        // to the superclass above.
        this.root = (ConstraintLayout) bindings[0];
        // The tags that mapBindings matched on are cleared once the views are found. setRootTag
        // then stores this binding on the root.
        this.root.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.artwork.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Requests a full rebind so the first pass writes every view, even before an item is set.
        // With no item, the texts and listeners become null and the badge becomes visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Scheduling happens outside the lock. The pass itself takes the lock only to snapshot the
        // flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit left by invalidateAll, counts as a
            // pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 26 is the only accepted variable id. Any other returns false.
            if (26 == variableId) {
                // A null value is passed through. A value of another type under this id throws
                // ClassCastException at the cast.
                setNowPlaying((NowPlayingItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setNowPlaying(@Nullable NowPlayingItemViewModel NowPlaying) {
        // Observes the item as slot 0. Passing null drops the listener on the previous one.
        updateRegistration(0, NowPlaying);
        // The field is stored before the dirty bit is set, so the next pass reads the new item.
        this.nowPlaying = NowPlaying;
        synchronized(this) {
            // 0x1 is in every mask, so a new item rewrites all five bound values.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 26 changed.
        notifyPropertyChanged(26);
        // Schedules a pass instead of running one here, so several changes made together share one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, registered in setNowPlaying. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onNowPlayingChanged((NowPlayingItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onNowPlayingChanged(NowPlayingItemViewModel object, int fieldId) {
        // Id 0 (the whole object) maps to 0x1, which is in every mask.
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
        // Returning false for any other property id tells the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes made during the pass are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves null text, null listeners and badge visibility 0 (View.VISIBLE).
        String nowPlayingSubtitle = null;
        String nowPlayingTitle = null;
        // The field is read once into a local, so the whole pass uses one item even if
        // setNowPlaying runs meanwhile.
        NowPlayingItemViewModel nowPlaying = this.nowPlaying;
        int nowPlayingIndicatorVisibility = 0;
        View.OnClickListener nowPlayingClickListener = null;
        View.OnClickListener nowPlayingArtworkClickListener = null;

        // 0x1f is the union of all five bits. When none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x13 = 0x10 | 0x2 | 0x1. Example: when only the detail property changed,
                // dirtyFlags = 0x2. Then 0x2 & 0x13 = 0x2, so the subtitle is read and set, while
                // 0x2 & 0x15 = 0 leaves the title untouched.
                if ((dirtyFlags & 0x13L) != 0 && nowPlaying != null) {
                    nowPlayingSubtitle = nowPlaying.getSubtitle();
                }
                // 0x15 = 0x10 | 0x4 | 0x1, meaning a title change, a new item or a full rebind.
                if ((dirtyFlags & 0x15L) != 0 && nowPlaying != null) {
                    nowPlayingTitle = nowPlaying.getTitle();
                }
                // Listeners change only when the item is replaced or on a full rebind (0x11).
                if ((dirtyFlags & 0x11L) != 0 && nowPlaying != null) {
                    nowPlayingArtworkClickListener = nowPlaying.getArtworkClickListener();
                    nowPlayingClickListener = nowPlaying.getClickListener();
                }
                // 0x19 = 0x10 | 0x8 | 0x1, meaning an indicator change, a new item or a full
                // rebind.
                if ((dirtyFlags & 0x19L) != 0 && nowPlaying != null) {
                    nowPlayingIndicatorVisibility = nowPlaying.getIndicatorVisibility();
                }
        }
        // The writes sit outside the null checks above, so with a null item the views get the
        // defaults instead of keeping the old item's values.
        if ((dirtyFlags & 0x19L) != 0) {
            this.badge.setVisibility(nowPlayingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.title, nowPlayingTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both listeners are set together because the same bits govern them: a new item or a
            // full rebind.
            this.root.setOnClickListener(nowPlayingClickListener);
            this.artwork.setOnClickListener(nowPlayingArtworkClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, nowPlayingSubtitle);
        }
    }
}
