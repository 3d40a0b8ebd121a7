/*
 * Binds an artist row to an ArtistViewModel. The image and container get click listeners, and the
 * name view gets the artist name. setArtist, a whole-object notification from the artist, or
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads all
 * three values and writes all three views whenever any bit is set.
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

import com.dv.apps.purpleplayer.view.AnchoredImageView;

public class ArtistInstanceBindingImpl extends ArtistInstanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;

    /**
     * Bit 0x1 is the artist and bit 0x2 is a full rebind. The initial -1 (all set) is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ArtistInstanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are collected: [0] container, [1] name, [2] image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ArtistInstanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, the single observable slot (0) that the artist registers in.
        super(bindingComponent, root, 1, (AnchoredImageView)bindings[2], (TextView) bindings[1]);

        this.artistImage.setTag(null);
        this.artistName.setTag(null);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is inside the 0x3 mask that executeBindings uses, so this refreshes every
            // view.
            mDirtyFlags = 2;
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
        // Only variable id 26 is accepted; any other id returns false.
        if (26 == variableId) {
            setArtist((com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArtist(@Nullable com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel Artist) {
        // Moves the slot-0 listener to the new artist, or drops it on null, so onArtistChanged
        // hears from the object now bound.
        updateRegistration(0, Artist);
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onArtistChanged((com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onArtistChanged(com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel Artist, int fieldId) {
        // Only field id 0 marks the row dirty. A notification for a single property id returns
        // false and does not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change during the write phase sets a new
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener artistArtistImageOnClickListener = null;
        com.dv.apps.purpleplayer.ui.library.artist.ArtistViewModel artist = mArtist;
        java.lang.String artistArtistName = null;
        android.view.View.OnClickListener artistArtistNameOnClickListener = null;

        // Both bits share one mask, so any change re-reads all three getters.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null artist the listeners and the name stay null, which clears both click
                // listeners and the text.
                if (artist != null) {
                    // read artist.artistImage
                    artistArtistImageOnClickListener = artist.getArtistImage();
                    // read artist.artistName
                    artistArtistName = artist.getArtistName();
                    // read artist.artistNameOnClickListener
                    artistArtistNameOnClickListener = artist.getArtistNameOnClickListener();
                }
        }
        // The same 0x3 mask as the read phase, so all three views are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.artistImage.setOnClickListener(artistArtistImageOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, artistArtistName);
            // The container's listener comes from getArtistNameOnClickListener, and the image's
            // listener comes from getArtistImage.
            this.container.setOnClickListener(artistArtistNameOnClickListener);
        }
    }
}
