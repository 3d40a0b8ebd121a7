/*
 * Declares the views of one playlist rule row and the RuleViewModel slot that the concrete binding
 * fills. The views are three spinners, an add button, a title text and a panel. The inflate pair
 * inflates R.layout.instance_rule through DataBindingUtil and casts the result to this type; the
 * shorter overload passes the default binding component.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.RuleViewModel;
import com.dv.apps.purpleplayerelite.R;

public abstract class RuleItemBinding extends ViewDataBinding {
    @NonNull
    public final Spinner leftSpinner;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final Spinner middleSpinner;
    @NonNull
    public final Spinner rightSpinner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout panel;
    @Bindable
    protected RuleViewModel viewModel;

    /**
     * Each view is stored once and never reassigned. RuleItemBindingImpl supplies them from its
     * mapped view array in this parameter order, which differs from their index order in that
     * array.
     */
    protected RuleItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Spinner leftSpinner
        , ImageView addButton
        , Spinner middleSpinner
        , Spinner rightSpinner
        , TextView titleText
        , FrameLayout panel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftSpinner = leftSpinner;
        this.addButton = addButton;
        this.middleSpinner = middleSpinner;
        this.rightSpinner = rightSpinner;
        this.titleText = titleText;
        this.panel = panel;
    }
    public abstract void setViewModel(@Nullable RuleViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any model is set.
     */
    @Nullable
    public RuleViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static RuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RuleItemBinding)DataBindingUtil.inflate(inflater, R.layout.instance_rule, root, attachToRoot, component);
    }
}
