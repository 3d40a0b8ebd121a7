// Stand-in for Material Components' com.google.android.material.tabs.TabLayout (not served here):
// a plain horizontal LinearLayout of one text tab per page of the pager it is set up with.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends LinearLayout {

    private static final float UNSELECTED_ALPHA = 0.6f;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a tab for each page of the pager's adapter (again when it gets another one), named
     * by the page's title: a tap turns to the page, and the tab of the page shown is selected.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Tabs are rebuilt only on a new adapter, not on the adapter's notifyDataSetChanged as in
        // the library, and listeners from earlier calls stay instead of being removed.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> populate(pager));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        populate(viewPager);
    }

    private void populate(ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int page = i;
            tab.setOnClickListener(view -> viewPager.setCurrentItem(page, false));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // The tab's text has no selected colour, so the other tabs are faded instead.
            getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
    }
}
