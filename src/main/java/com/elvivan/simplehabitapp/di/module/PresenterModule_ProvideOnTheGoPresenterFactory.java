/*
 * Adapts PresenterModule's OnTheGoPresenter method to Dagger's Factory: get() reads a
 * ComponentContainer from cmProvider and hands it, with the module, to the static
 * provideOnTheGoPresenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.onthego.OnTheGoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OnTheGoPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideOnTheGoPresenterFactory
    implements Factory<OnTheGoPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideOnTheGoPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public OnTheGoPresenter get() {
    // The factory keeps no result, so each call fetches a fresh container reference and invokes
    // the module method once more.
    return provideOnTheGoPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideOnTheGoPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideOnTheGoPresenterFactory(module, cmProvider);
  }

  public static OnTheGoPresenter provideOnTheGoPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null from the module is turned into a NullPointerException with this message by
    // checkNotNull rather than being returned.
    return Preconditions.checkNotNull(instance.provideOnTheGoPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
