/*
 * Writes AboutActivity's own library repository field, which hides BaseActivity's;
 * BaseActivityInjector sets the other one.
 */
package com.dv.apps.purpleplayer.ui.about;

import com.dv.apps.purpleplayer.data.store.LibraryRepository;

/**
 * Sets the injected fields of AboutActivity. AppComponentImpl calls one overload per dependency.
 */
public final class AboutActivityInjector {
  private AboutActivityInjector() {
  }

  public static void inject(AboutActivity instance, LibraryRepository libraryRepository) {
    instance.libraryRepository = libraryRepository;
  }
}
