package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.ReminderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ReminderManager. It caches nothing, so each get() asks the module for a new result.
 */
public final class ManagerModule_ProvideReminderManagerFactory implements Factory<ReminderManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideReminderManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ReminderManager get() {
    return provideReminderManager(module);
  }

  public static ManagerModule_ProvideReminderManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideReminderManagerFactory(module);
  }

  public static ReminderManager provideReminderManager(ManagerModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReminderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
