/*
 * Binds one genre row. It keeps a reference to the row's view model and listens for its change
 * notifications. On each rebind it copies the name into the text view and sets two click
 * listeners, one on the image and one on the whole row. setViewModel and the change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock and pushes the values into the views. The constructor ends with
 * invalidateAll so that the first pass has its full-rebind bit set.
 */
package com.dv.apps.purpleplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dv.apps.purpleplayer.ui.library.genre.GenreViewModel;
import com.dv.apps.purpleplayer.view.AnchoredImageView;

public class GenreItemBindingImpl extends GenreInstanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view at binding index 0; it receives the row-wide click listener.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // pending rebind flags, one bit per observed change
    private long mDirtyFlags = -1L;

    public GenreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array by view index: 0 is the
        // root, 1 the name text and 2 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (AnchoredImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clearing the tags drops the markers used to find these views while mapping, so they do
        // not stay on the live views.
        this.genreImage.setTag(null);
        this.genreName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x2 alone means rewrite everything, and
                // assigning it also replaces the all-ones start value of the field.
                mDirtyFlags = 0x2L;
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
        // 26 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the value was ignored.
        if (26 == variableId) {
            setViewModel((GenreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GenreViewModel ViewModel) {
        // Moves the change registration in slot 0 from the old view model to the new one before
        // storing it, so later notifications from the new object reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeGenre((GenreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenre(GenreViewModel Genre, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as a new view model.
        // Other ids return false and trigger no rebind, since every view here depends only on bit
        // 0x1 or 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // updated sets fresh bits and asks for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener genreGenreButtonClickListener = null;
        com.dv.apps.purpleplayer.ui.library.genre.GenreViewModel genre = viewModel;
        android.view.View.OnClickListener genreGenreClickListener = null;
        java.lang.String genreString = null;

        // With a null view model the three values stay null, so the pass clears the text and
        // removes both click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (genre != null) {
                genreGenreButtonClickListener = genre.getButtonClickListener();
                genreString = genre.getName();
                genreGenreClickListener = genre.getClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.genreImage.setOnClickListener(genreGenreButtonClickListener);
            TextViewBindingAdapter.setText(this.genreName, genreString);
            this.mboundView0.setOnClickListener(genreGenreClickListener);
        }
    }
}
