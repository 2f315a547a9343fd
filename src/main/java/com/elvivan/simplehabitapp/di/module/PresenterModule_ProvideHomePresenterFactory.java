/*
 * Adapts PresenterModule's HomePresenter method to Dagger's Factory: get() reads a
 * ComponentContainer from cmProvider and hands it, with the module, to the static
 * provideHomePresenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HomePresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideHomePresenterFactory
    implements Factory<HomePresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideHomePresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public HomePresenter get() {
    // No instance is kept here, so every call asks cmProvider again and reruns the module method.
    return provideHomePresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideHomePresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideHomePresenterFactory(module, cmProvider);
  }

  public static HomePresenter provideHomePresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideHomePresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
