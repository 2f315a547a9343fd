/*
 * Builds an InterestSelectionPresenter by taking a ComponentContainer from cmProvider and passing
 * it to the module's provideInterestSelectionPresenter, then rejecting a null result. A Factory
 * comes from create() or the constructor, and the static provide method can also be called
 * directly with a container the caller already holds.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.interests.InterestSelectionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InterestSelectionPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideInterestSelectionPresenterFactory
    implements Factory<InterestSelectionPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideInterestSelectionPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  /**
   * Nothing here caches the result, so each get() fetches the container and calls the module
   * again.
   */
  @Override
  public InterestSelectionPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideInterestSelectionPresenter(module, cmProvider.get());
  }

  /**
   * Same as calling the constructor; it takes the same two arguments.
   */
  public static PresenterModule_ProvideInterestSelectionPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideInterestSelectionPresenterFactory(module, cmProvider);
  }

  /**
   * Static, so the presenter can be built without a factory instance when the caller already holds
   * a container.
   */
  public static InterestSelectionPresenter provideInterestSelectionPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideInterestSelectionPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
