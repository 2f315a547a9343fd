/*
 * Supplies AchievementManager instances for dependency injection by passing each get() call to the
 * held ManagerModule, with no caching between calls.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.AchievementManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideAcheivementManagerFactory implements Factory<AchievementManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideAcheivementManagerFactory(ManagerModule module) {
    // This null check runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AchievementManager get() {
    // If the provider method returns null, a NullPointerException with this message is thrown
    // instead.
    return Preconditions.checkNotNull(
        module.provideAchievementManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AchievementManager> create(ManagerModule module) {
    return new ManagerModule_ProvideAcheivementManagerFactory(module);
  }
}
