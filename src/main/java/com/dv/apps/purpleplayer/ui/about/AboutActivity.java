package com.dv.apps.purpleplayer.ui.about;

import android.os.Bundle;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.ui.BaseActivity;

import javax.inject.Inject;

/**
 * About the app.
 */
public class AboutActivity extends BaseActivity {

    @Inject LibraryRepository libraryRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }
}
