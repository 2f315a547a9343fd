/*
 * Supplies TokenManager to Dagger through ManagerModule.provideTokenManager, which takes no
 * arguments. get() and the static method share one path, and no instance is kept between calls.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideTokenManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public TokenManager get() {
    return provideTokenManager(module);
  }

  public static ManagerModule_ProvideTokenManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideTokenManagerFactory(module);
  }

  public static TokenManager provideTokenManager(ManagerModule instance) {
    // If the module returns null, this throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
