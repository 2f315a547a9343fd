/*
 * Supplies an IScheduler straight from PresenterModule.provideScheduler, which takes no arguments,
 * so the factory holds only the module. Each get() calls the module afresh and throws
 * NullPointerException with the stated message if it returns null.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.intf.IScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideSchedulerFactory
    implements Factory<IScheduler> {
  private final PresenterModule module;

  public PresenterModule_ProvideSchedulerFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public IScheduler get() {
    return provideScheduler(module);
  }

  public static PresenterModule_ProvideSchedulerFactory create(PresenterModule module) {
    return new PresenterModule_ProvideSchedulerFactory(module);
  }

  public static IScheduler provideScheduler(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
