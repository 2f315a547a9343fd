/*
 * Supplies AudioFocusManager to Dagger through ManagerModule.provideAudioFocusManager, which needs
 * no other dependencies. get() simply forwards to the static method, and no instance is kept, so
 * each call goes back to the module.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.AudioFocusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideAudioFocusManagerFactory implements Factory<AudioFocusManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideAudioFocusManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AudioFocusManager get() {
    return provideAudioFocusManager(module);
  }

  public static ManagerModule_ProvideAudioFocusManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideAudioFocusManagerFactory(module);
  }

  public static AudioFocusManager provideAudioFocusManager(ManagerModule instance) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideAudioFocusManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
