/*
 * Dagger-style factory whose result is a TrialPresenter, obtained through the module's
 * provideTrialDiscountPresenter method. create captures the module and a container provider; get()
 * resolves the container and passes both to the static method, which rejects a null result. The
 * factory caches nothing, so reuse depends on the module method or the wrapping component.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.trial.TrialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TrialPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideTrialDiscountPresenterFactory
    implements Factory<TrialPresenter> {
  private final PresenterModule module;

  /**
   * A provider, so the container is not needed until get() runs.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideTrialDiscountPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public TrialPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideTrialDiscountPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideTrialDiscountPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideTrialDiscountPresenterFactory(module, cmProvider);
  }

  /**
   * Static so a module and container already at hand can yield the presenter without a factory.
   */
  public static TrialPresenter provideTrialDiscountPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTrialDiscountPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
