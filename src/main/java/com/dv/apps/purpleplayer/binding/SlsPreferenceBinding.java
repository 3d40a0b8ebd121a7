/*
 * Declares the views of a scrobbling preference row (title, summary, frame container and
 * separator) as final fields, plus a bindable SlsPreferenceViewModel slot that
 * SlsPreferenceBindingImpl stores and binds.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceViewModel;

public abstract class SlsPreferenceBinding extends ViewDataBinding {

    @Bindable
    protected SlsPreferenceViewModel mViewModel;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView summary;
    @NonNull
    public final View separator;

    /**
     * Receives views already looked up by the subclass. The title and summary come from different
     * binding slots, so the argument order must match.
     */
    protected SlsPreferenceBinding(
            DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, FrameLayout container, TextView summary, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.summary = summary;
        this.separator = separator;
    }

    public abstract void setViewModel(@Nullable SlsPreferenceViewModel slsPreferenceViewModel);

}
