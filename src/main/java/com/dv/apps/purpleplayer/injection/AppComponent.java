/*
 * Names the app's injector type; every member is inherited from AppInjector.
 */
package com.dv.apps.purpleplayer.injection;

public interface AppComponent extends AppInjector {
}
