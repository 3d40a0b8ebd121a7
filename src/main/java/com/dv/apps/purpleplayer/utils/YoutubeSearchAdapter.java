/*
 * Offers a single list row that opens a YouTube search for the current query in a Custom Tab.
 * createViewHolder inflates the row and keeps it in rootView so that setQuery can hide the row for
 * an empty query and show it otherwise. The click handler reads query when the row is tapped, so
 * it always uses the latest text.
 */
package com.dv.apps.purpleplayer.utils;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayerelite.R;

public class YoutubeSearchAdapter extends SectionAdapter.SingleItemSection<String> {

    View rootView;
    Context context;
    String query;

    public YoutubeSearchAdapter(Context context, String query) {
        super(query);
        this.context = context;
        this.query = query;
    }

    /**
     * Reads rootView, which only createViewHolder assigns, so the row must exist before this is
     * called; GONE also removes the row's space.
     */
    public void setQuery(String str) {
        query = str;
        if (query.length() == 0)
            rootView.setVisibility(View.GONE);
        else
            rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public SectionViewHolder<String> createViewHolder(SectionAdapter adapter, ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.instance_search_youtube, parent, false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode escapes the query, so "lo fi" becomes lo%20fi in the URL.
                String url = "https://www.youtube.com/results?search_query=" + Uri.encode(query);
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(true);
                builder.enableUrlBarHiding();
                builder.addDefaultShareMenuItem();

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        });
        return new SearchViewHolder(rootView);
    }

    private class SearchViewHolder extends SectionViewHolder<String> {

        /**
         * Nothing to bind, since the row's click listener reads the adapter's query field
         * directly.
         */
        @Override
        public void bind(String search, int sectionPosition) {
        }

        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
