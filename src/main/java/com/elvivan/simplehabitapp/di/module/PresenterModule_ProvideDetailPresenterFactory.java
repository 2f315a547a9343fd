/*
 * Produces a DetailPresenter by handing a ComponentContainer, resolved from cmProvider when get()
 * runs, to PresenterModule.provideDetailPresenter. The static method calls the module and rejects
 * a null result with a NullPointerException, so callers receive either a value or a failure.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.detail.DetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDetailPresenterFactory
    implements Factory<DetailPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideDetailPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public DetailPresenter get() {
    // The container is fetched on every call, so each presenter request goes through cmProvider
    // again.
    return provideDetailPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideDetailPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideDetailPresenterFactory(module, cmProvider);
  }

  public static DetailPresenter provideDetailPresenter(
      PresenterModule instance, ComponentContainer cm) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
