/*
 * Dagger-style factory for TrialDiscountPresenter, obtained through the module's
 * provideTrialDiscountScreenPresenter method. create captures the module and a container provider;
 * get() delegates to the static method, which rejects a null result. No presenter is cached here.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TrialDiscountPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideTrialDiscountScreenPresenterFactory
    implements Factory<TrialDiscountPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideTrialDiscountScreenPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public TrialDiscountPresenter get() {
    // The container is fetched from the provider on every call, before the module builds the
    // presenter.
    return provideTrialDiscountScreenPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideTrialDiscountScreenPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideTrialDiscountScreenPresenterFactory(module, cmProvider);
  }

  public static TrialDiscountPresenter provideTrialDiscountScreenPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null return from the module becomes a NullPointerException carrying this message, instead
    // of a null presenter being injected.
    return Preconditions.checkNotNull(instance.provideTrialDiscountScreenPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
