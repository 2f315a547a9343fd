/*
 * Hands out MyAudioManager instances for Dagger by delegating each get call to the module's
 * provideMyAudioManager method.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.MyAudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideMyAudioManagerFactory implements Factory<MyAudioManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideMyAudioManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public MyAudioManager get() {
    // A null from the provider fails here with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideMyAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; nothing is provided until get runs.
   */
  public static Factory<MyAudioManager> create(ManagerModule module) {
    return new ManagerModule_ProvideMyAudioManagerFactory(module);
  }
}
