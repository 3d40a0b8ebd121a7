// Stand-in for Material Components' com.google.android.material.navigation.NavigationView (not
// served here): a plain FrameLayout for the drawer's contents, showing the items of its menu as a
// column of text rows.
package com.google.android.material.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.appcompat.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {

    private final LinearLayout items;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    /**
     * Told of the item tapped; it returns whether it handled it.
     */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the items of the menu resource, one row each.
     */
    @SuppressLint("RestrictedApi")
    public void inflateMenu(@MenuRes int menuRes) {
        MenuBuilder menu = new MenuBuilder(getContext());
        new MenuInflater(getContext()).inflate(menuRes, menu);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        // Every top-level item gets a row here, even one set invisible, and submenus show none of
        // their items, whereas the library's drawer hides invisible items and lists a submenu's
        // items under its title.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            items.addView(row);
        }
    }
}
