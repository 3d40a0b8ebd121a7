package com.dv.apps.purpleplayer.ui.library;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.dv.apps.purpleplayer.view.adapters.FastScrollSectionAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Lists one kind of the library's items in a list view, as one section.
 */
public final class LibraryList {

    private LibraryList() {
    }

    /**
     * Shows each reading of the items in the view. The section and the empty state come with the
     * first reading, so "no items" does not show while the library is being read. Unsubscribe
     * when the view goes.
     */
    public static <T> Subscription show(RecyclerView view, SectionAdapter.ListSection<T> section,
                                        Observable<List<T>> items, @StringRes int emptyMessage) {
        FastScrollSectionAdapter adapter = new FastScrollSectionAdapter();
        view.setAdapter(adapter);
        return items.observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            if (adapter.getSectionCount() == 0) {
                adapter.addSection(section);
                adapter.setEmptyStateProvider(new LibraryEmptyState(emptyMessage));
            }
            section.setItems(list);
            adapter.notifyDataSetChanged();
        }, error -> Timber.e(error, "Failed to read the library"));
    }
}
