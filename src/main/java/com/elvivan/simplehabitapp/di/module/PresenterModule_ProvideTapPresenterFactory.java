/*
 * Supplies TabPresenter instances for dependency injection by calling the module's
 * provideTabPresenter with a ComponentContainer taken from the injected provider, and refuses to
 * hand out a null result.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.presenters.TabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTapPresenterFactory implements Factory<TabPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideTapPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    assert module != null;
    this.module = module;
    assert cmProvider != null;
    this.cmProvider = cmProvider;
  }

  @Override
  public TabPresenter get() {
    // Each call fetches the container from the provider again and asks the module again, so this
    // factory never caches a presenter; a null from the module makes checkNotNull throw
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTabPresenter(cmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabPresenter> create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideTapPresenterFactory(module, cmProvider);
  }
}
