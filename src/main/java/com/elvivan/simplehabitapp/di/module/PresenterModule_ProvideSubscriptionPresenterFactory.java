/*
 * Dagger-style factory for SubscriptionPresenter. create captures the module and a container
 * provider; get() resolves the container and delegates to the static provideSubscriptionPresenter,
 * which calls the module and refuses a null result. The factory caches nothing, so any reuse of a
 * presenter comes from the module method or the component wrapping this factory.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.SubscriptionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SubscriptionPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideSubscriptionPresenterFactory
    implements Factory<SubscriptionPresenter> {
  private final PresenterModule module;

  /**
   * Held as a provider, so the container is only looked up once a presenter is requested.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideSubscriptionPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public SubscriptionPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideSubscriptionPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideSubscriptionPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideSubscriptionPresenterFactory(module, cmProvider);
  }

  /**
   * Static so it can be called directly with a module and container, without building a factory.
   */
  public static SubscriptionPresenter provideSubscriptionPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSubscriptionPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
