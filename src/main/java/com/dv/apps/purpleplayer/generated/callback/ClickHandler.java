/*
 * Routes a view's clicks to a shared callback and tags each one with the source id fixed at
 * construction. For example, handlers built with ids 1 and 2 call _internalCallbackOnClick with 1
 * or 2, so one method can tell the views apart.
 */
package com.dv.apps.purpleplayer.generated.callback;

import android.view.View;

/**
 * A click listener that a binding creates once per clickable view: it hands each click to the
 * binding with the source id it was created with, so one binding method serves all its views.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final ClickListener mListener;
    private final int mSourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
