/*
 * Supplies TimeCalculator to Dagger by calling ManagerModule.provideTimeCalculator, which has no
 * inputs. get() forwards to the static method, and nothing is cached, so each call returns the
 * module's result for that call.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.TimeCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideTimeCalculatorFactory implements Factory<TimeCalculator> {
  private final ManagerModule module;

  public ManagerModule_ProvideTimeCalculatorFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public TimeCalculator get() {
    return provideTimeCalculator(module);
  }

  public static ManagerModule_ProvideTimeCalculatorFactory create(ManagerModule module) {
    return new ManagerModule_ProvideTimeCalculatorFactory(module);
  }

  public static TimeCalculator provideTimeCalculator(ManagerModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTimeCalculator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
