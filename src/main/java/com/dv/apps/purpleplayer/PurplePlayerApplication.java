/*
 * Holds the app-wide dependency graph. onCreate builds it once from an AppModule that wraps this
 * application, and getComponent hands it to any context of the app. Callers must run after
 * onCreate, because before that the field is null.
 */
package com.dv.apps.purpleplayer;

import android.app.Application;
import android.content.Context;

import com.dv.apps.purpleplayer.injection.AppComponent;
import com.dv.apps.purpleplayer.injection.AppComponentImpl;
import com.dv.apps.purpleplayer.injection.AppModule;

/**
 * The app's start: Android creates it, as the manifest names it, before any activity, service
 * or receiver, so the one dependency graph exists by the time any of them injects itself.
 */
public class PurplePlayerApplication extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * The graph of the application that the given context belongs to.
     */
    public static AppComponent getComponent(Context context) {
        // The cast holds only when the manifest names this class as the application, and every
        // context of the app reaches the same instance.
        return ((PurplePlayerApplication) context.getApplicationContext()).component;
    }
}
