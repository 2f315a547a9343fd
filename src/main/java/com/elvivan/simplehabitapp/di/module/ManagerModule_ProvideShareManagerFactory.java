package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.ShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ShareManager. It caches nothing, so each get() asks the module for a new result.
 */
public final class ManagerModule_ProvideShareManagerFactory implements Factory<ShareManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideShareManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ShareManager get() {
    return provideShareManager(module);
  }

  public static ManagerModule_ProvideShareManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideShareManagerFactory(module);
  }

  public static ShareManager provideShareManager(ManagerModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShareManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
