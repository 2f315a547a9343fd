/*
 * Adapts PresenterModule's SeriesPresenter method to Dagger's Factory: get() reads a
 * ComponentContainer from cmProvider and hands it, with the module, to the static
 * provideSeriesPresenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SeriesPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideSeriesPresenterFactory
    implements Factory<SeriesPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideSeriesPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public SeriesPresenter get() {
    // The factory caches nothing, so each call asks cmProvider once more and runs the module
    // method again.
    return provideSeriesPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideSeriesPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideSeriesPresenterFactory(module, cmProvider);
  }

  public static SeriesPresenter provideSeriesPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing the null on to callers.
    return Preconditions.checkNotNull(instance.provideSeriesPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
