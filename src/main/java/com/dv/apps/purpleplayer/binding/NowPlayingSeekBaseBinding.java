package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.view.TimeView;

/**
 * Holds the seek bar and three TimeView references of the seek row, plus the
 * NowPlayingDetailsViewModel variable. The subclass fills the fields from its binding slots and
 * decides when each is updated.
 */
public abstract class NowPlayingSeekBaseBinding extends ViewDataBinding {
    @NonNull
    public final TimeView timeElapsed;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TimeView timeCurrent;
    @NonNull
    public final TimeView timeTotal;
    @Bindable
    protected com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel viewModel;

    protected NowPlayingSeekBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TimeView timeElapsed
        , SeekBar seekBar
        , TimeView timeCurrent
        , TimeView timeTotal
    ) {
        super(bindingComponent, root, localFieldCount);
        this.timeElapsed = timeElapsed;
        this.seekBar = seekBar;
        this.timeCurrent = timeCurrent;
        this.timeTotal = timeTotal;
    }
    /**
     * Implementations store the model, register for its changes and schedule a rebind. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingDetailsViewModel viewModel);

}
