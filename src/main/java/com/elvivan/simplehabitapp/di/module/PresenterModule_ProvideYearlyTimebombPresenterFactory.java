/*
 * Builds YearlyTimebombPresenter objects by taking a ComponentContainer from the stored provider
 * and passing it to PresenterModule.provideYearlyTimebombPresenter. Callers make one factory
 * through create() and call get() whenever a presenter is required.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideYearlyTimebombPresenterFactory implements Factory<YearlyTimebombPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> componentContainerProvider;

  public PresenterModule_ProvideYearlyTimebombPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    // Checked only with JVM assertions enabled; otherwise a null module or provider is kept and
    // fails with a NullPointerException when get() first runs.
    assert module != null;
    this.module = module;
    assert componentContainerProvider != null;
    this.componentContainerProvider = componentContainerProvider;
  }

  @Override
  public YearlyTimebombPresenter get() {
    // No presenter is cached here, so each get() gives whatever the module returns for a freshly
    // fetched container; a null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideYearlyTimebombPresenter(componentContainerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YearlyTimebombPresenter> create(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    return new PresenterModule_ProvideYearlyTimebombPresenterFactory(
        module, componentContainerProvider);
  }
}
