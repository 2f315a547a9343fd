/*
 * Supplies DataManager to Dagger by calling ManagerModule.provideDataManger, which takes no
 * arguments. Both get() and the static method reach the module the same way, and nothing is held
 * between calls.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideDataMangerFactory implements Factory<DataManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideDataMangerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DataManager get() {
    return provideDataManger(module);
  }

  public static ManagerModule_ProvideDataMangerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideDataMangerFactory(module);
  }

  public static DataManager provideDataManger(ManagerModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDataManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
