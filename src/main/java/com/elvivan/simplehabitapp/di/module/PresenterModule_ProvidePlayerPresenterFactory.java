/*
 * Adapts PresenterModule's PlayerPresenter method to Dagger's Factory: get() reads a
 * ComponentContainer from cmProvider and hands it, with the module, to the static
 * providePlayerPresenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PlayerPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvidePlayerPresenterFactory
    implements Factory<PlayerPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvidePlayerPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Nothing is stored, so every get() consults cmProvider again and repeats the module call; any
    // reuse of a presenter is up to the module.
    return providePlayerPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvidePlayerPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvidePlayerPresenterFactory(module, cmProvider);
  }

  public static PlayerPresenter providePlayerPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // checkNotNull throws a NullPointerException with this message when the module gives null, so
    // no null presenter leaves this method.
    return Preconditions.checkNotNull(instance.providePlayerPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
