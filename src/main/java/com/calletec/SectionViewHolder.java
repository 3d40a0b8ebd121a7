/*
 * Base row holder whose bind gets the item and, for section rows, its offset inside the section.
 */
package com.calletec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionViewHolder<Type> extends RecyclerView.ViewHolder {

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Type type, int position);
}
