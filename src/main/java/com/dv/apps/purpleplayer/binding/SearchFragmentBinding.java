/*
 * Declares the binding for the fragment_search layout: a bindable SearchViewModel slot and an
 * abstract setViewModel that SearchFragmentBindingImpl implements. The inflate overloads delegate
 * to DataBindingUtil with that layout and cast the result. No views are exposed as fields here.
 */
package com.dv.apps.purpleplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dv.apps.purpleplayer.ui.search.SearchViewModel;
import com.dv.apps.purpleplayerelite.R;

public abstract class SearchFragmentBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel mViewModel;

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the globally installed default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (SearchFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot, component);
    }

    protected SearchFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SearchViewModel searchViewModel);

}
