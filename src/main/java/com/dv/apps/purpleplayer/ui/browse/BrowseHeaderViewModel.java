/*
 * Backs one folder row: the binding reads the title, and a click hands the folder to the shared
 * BrowseViewModel, which lists that folder again.
 */
package com.dv.apps.purpleplayer.ui.browse;

import androidx.databinding.BaseObservable;

import java.io.File;

/**
 * A sub-folder's row in the music browser; a click opens it.
 */
public class BrowseHeaderViewModel extends BaseObservable {

    private final BrowseViewModel browser;
    private File folder;

    public BrowseHeaderViewModel(BrowseViewModel browser) {
        this.browser = browser;
    }

    /**
     * Shows another folder, as the row is reused while the list scrolls.
     */
    public void setFolder(File folder) {
        this.folder = folder;
        notifyChange();
    }

    public String getTitle() {
        // setFolder must run first; with no folder set, this dereferences null.
        return folder.getName();
    }

    public void onClick() {
        browser.setCurrentFolder(folder);
    }
}
