/*
 * Supplies a SevenDayTrialPresenter on demand by taking a ComponentContainer from its provider and
 * passing it to PresenterModule.provideSevenDayTrialPresenter, then rejecting a null result.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSevenDayTrialPresenterFactory
    implements Factory<SevenDayTrialPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> componentContainerProvider;

  public PresenterModule_ProvideSevenDayTrialPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert componentContainerProvider != null;
    this.componentContainerProvider = componentContainerProvider;
  }

  @Override
  public SevenDayTrialPresenter get() {
    // Each call fetches the container and calls the module again, so nothing is cached here; a
    // null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSevenDayTrialPresenter(componentContainerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SevenDayTrialPresenter> create(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    return new PresenterModule_ProvideSevenDayTrialPresenterFactory(
        module, componentContainerProvider);
  }
}
