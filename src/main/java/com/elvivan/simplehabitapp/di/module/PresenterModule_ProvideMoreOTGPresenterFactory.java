/*
 * Adapts PresenterModule's MoreOTGPresenter method to Dagger's Factory: get() reads a
 * ComponentContainer from cmProvider and hands it, with the module, to the static
 * provideMoreOTGPresenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MoreOTGPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideMoreOTGPresenterFactory
    implements Factory<MoreOTGPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideMoreOTGPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public MoreOTGPresenter get() {
    // No presenter is held between calls, so each get() asks cmProvider anew and runs the module
    // method again.
    return provideMoreOTGPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideMoreOTGPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideMoreOTGPresenterFactory(module, cmProvider);
  }

  public static MoreOTGPresenter provideMoreOTGPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // When the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so get() never yields null.
    return Preconditions.checkNotNull(instance.provideMoreOTGPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
