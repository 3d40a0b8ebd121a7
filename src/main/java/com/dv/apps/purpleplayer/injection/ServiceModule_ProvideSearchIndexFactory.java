/*
 * Gives out a SearchIndex by calling ImageModule.provideSearchIndex(), which needs no inputs. That
 * method constructs a new SearchIndex each time, and this factory calls it on every get(). Two
 * calls therefore yield two separate indexes unless the caller keeps the first.
 */
package com.dv.apps.purpleplayer.injection;

import com.dv.apps.purpleplayer.data.search.SearchIndex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides a SearchIndex through ImageModule.provideSearchIndex(). Named ServiceModule as
 * AppComponentImpl calls it, although the method lives in ImageModule. create() only stores what
 * it is given; get() builds.
 */
public final class ServiceModule_ProvideSearchIndexFactory implements Factory<SearchIndex> {
  private final ImageModule module;

  public ServiceModule_ProvideSearchIndexFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public SearchIndex get() {
    // A null return would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSearchIndex(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideSearchIndexFactory create(ImageModule module) {
    return new ServiceModule_ProvideSearchIndexFactory(module);
  }
}
