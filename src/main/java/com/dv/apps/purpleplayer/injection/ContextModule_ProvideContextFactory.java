/*
 * Hands out the Context returned by AppModule.provideContext(), asking the module again on every
 * get() call and throwing a NullPointerException with the message below instead of passing a null
 * on.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a Context through AppModule.provideContext(). Named ContextModule as AppComponentImpl
 * calls it, although the method lives in AppModule. create() only stores what it is given; get()
 * builds.
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Held for the factory's lifetime; nothing here caches the Context itself.
   */
  private final AppModule module;

  public ContextModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextModule_ProvideContextFactory create(AppModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }
}
