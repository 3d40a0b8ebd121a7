/*
 * Binds a ViewPager's current page both ways. The setter turns the pager to a page, and the getter
 * reads the page back. The listener adapter fires the binding's change callback each time a page
 * is selected, which makes the binding read the page again. The pager's view tag holds the single
 * listener this code added, so that rebinding replaces it.
 */
package com.dv.apps.purpleplayer.view.adapters;

import androidx.databinding.InverseBindingListener;
import androidx.viewpager.widget.ViewPager;

import com.dv.apps.purpleplayerelite.R;

/**
 * Binding adapters that make a pager's current page a two-way value.
 */
public class ViewPagerBindingAdapter {

    /**
     * Turns to the page unless it is already shown, so the page the user turned to is not set
     * again.
     */
    public static void setCurrentPage(ViewPager view, int page) {
        // The guard breaks the loop: a selection reports back through pageChange, and the binding
        // then writes the same page in, which would otherwise set it again.
        if (view.getCurrentItem() != page) {
            view.setCurrentItem(page);
        }
    }

    public static int getCurrentPage(ViewPager view) {
        return view.getCurrentItem();
    }

    /**
     * Passes the pager's events to the listener, when there is one, and reports each newly
     * selected page to pageChange, replacing what was set before.
     */
    public static void setOnPageChangeListener(ViewPager view, final ViewPager.OnPageChangeListener listener,
            final InverseBindingListener pageChange) {
        // The listener added by an earlier call is kept in the tag, so rebinding removes it
        // instead of stacking a second listener.
        ViewPager.OnPageChangeListener previous = (ViewPager.OnPageChangeListener) view.getTag(R.id.page_change_listener);
        if (previous != null) {
            view.removeOnPageChangeListener(previous);
        }
        ViewPager.OnPageChangeListener combined = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
                if (pageChange != null) {
                    // Makes the binding call getCurrentPage to pick up the new page.
                    pageChange.onChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        };
        view.addOnPageChangeListener(combined);
        // Stored so the next call can find and remove this listener.
        view.setTag(R.id.page_change_listener, combined);
    }
}
