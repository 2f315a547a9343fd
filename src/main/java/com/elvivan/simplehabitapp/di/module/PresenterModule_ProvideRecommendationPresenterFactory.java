/*
 * Dagger-style factory for RecommendationPresenter. create stores the module and a container
 * provider; get() resolves a container and passes both to the static
 * provideRecommendationPresenter, which calls the module method and rejects a null result. The
 * factory keeps no presenter of its own, so whether one instance is reused depends on the module
 * method or on the component that wraps this factory.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.recommendation.RecommendationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RecommendationPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideRecommendationPresenterFactory
    implements Factory<RecommendationPresenter> {
  private final PresenterModule module;

  /**
   * A provider rather than a container, so building the factory does not need the container to
   * exist yet.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideRecommendationPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public RecommendationPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideRecommendationPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideRecommendationPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideRecommendationPresenterFactory(module, cmProvider);
  }

  /**
   * Static so component code can build the presenter from a module and container it already holds,
   * without a factory instance.
   */
  public static RecommendationPresenter provideRecommendationPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideRecommendationPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
