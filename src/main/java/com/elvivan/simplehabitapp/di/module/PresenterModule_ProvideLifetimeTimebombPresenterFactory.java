/*
 * Builds LifetimeTimebombPresenter objects by asking the stored provider for a ComponentContainer
 * and handing it to PresenterModule.provideLifetimeTimebombPresenter. The factory is made once
 * through create() or the constructor, and get() is then called each time a presenter is needed.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.subscription.trial.LifetimeTimebombPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLifetimeTimebombPresenterFactory implements Factory<LifetimeTimebombPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> componentContainerProvider;

  public PresenterModule_ProvideLifetimeTimebombPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    // These asserts run only when JVM assertions are enabled; with them off, a null argument is
    // stored and shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert componentContainerProvider != null;
    this.componentContainerProvider = componentContainerProvider;
  }

  @Override
  public LifetimeTimebombPresenter get() {
    // Every call fetches a container and runs the module method again, and nothing is kept between
    // calls; a null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLifetimeTimebombPresenter(componentContainerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifetimeTimebombPresenter> create(
      PresenterModule module, Provider<ComponentContainer> componentContainerProvider) {
    return new PresenterModule_ProvideLifetimeTimebombPresenterFactory(
        module, componentContainerProvider);
  }
}
