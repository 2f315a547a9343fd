/*
 * Supplies AchievementManager to Dagger by calling ManagerModule.provideAchievementManager, which
 * takes no inputs. get() and the static method run the same code, and nothing is cached here, so
 * each get() returns whatever the module returns on that call.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.AchievementManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideAchievementManagerFactory implements Factory<AchievementManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideAchievementManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AchievementManager get() {
    return provideAchievementManager(module);
  }

  public static ManagerModule_ProvideAchievementManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideAchievementManagerFactory(module);
  }

  public static AchievementManager provideAchievementManager(ManagerModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAchievementManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
