/*
 * Supplies TransitionManager instances for dependency injection by delegating to the module's
 * provideTransitionManger method, which takes no arguments.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.transition.TransitionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideTransitionMangerFactory
    implements Factory<TransitionManager> {
  private final PresenterModule module;

  public PresenterModule_ProvideTransitionMangerFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TransitionManager get() {
    // The module is called on every get, with no caching here, and a null return makes
    // checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTransitionManger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransitionManager> create(PresenterModule module) {
    return new PresenterModule_ProvideTransitionMangerFactory(module);
  }
}
