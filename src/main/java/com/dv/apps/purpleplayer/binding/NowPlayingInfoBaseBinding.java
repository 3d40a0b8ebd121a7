/*
 * Declares the views and the view-model slot that a concrete now-playing details binding fills in.
 * Subclasses pass the views found in the layout to the constructor, and setViewModel is their way
 * to supply the model the binding reads.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel;

/**
 * Base for the now-playing details binding: the song's title, artist and album, the play button,
 * and the layout that holds them.
 */
public abstract class NowPlayingInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final TextView albumText;
    @NonNull
    public final ConstraintLayout infoText;
    /**
     * Null until a subclass assigns it.
     */
    @Bindable
    protected NowPlayingDetailsViewModel viewModel;

    protected NowPlayingInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView artistText
        , ImageButton playButton
        , TextView albumText
        , ConstraintLayout infoText
    ) {
        // localFieldCount is the number of observable objects the subclass watches, and it sizes
        // the base class's listener slots.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.artistText = artistText;
        this.playButton = playButton;
        this.albumText = albumText;
        this.infoText = infoText;
    }

    public abstract void setViewModel(@Nullable NowPlayingDetailsViewModel viewModel);
}
