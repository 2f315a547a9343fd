/*
 * Supplies DayHistoryPresenter to Dagger by handing a ComponentContainer from cmProvider to
 * PresenterModule.provideDayHistoryPresenter. No presenter is stored here, so each get() resolves
 * the container again and asks the module for a presenter.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.history.DayHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDayHistoryPresenterFactory implements Factory<DayHistoryPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideDayHistoryPresenterFactory(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public DayHistoryPresenter get() {
    // If cmProvider throws, the module method is never reached and no presenter is built.
    return provideDayHistoryPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideDayHistoryPresenterFactory create(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideDayHistoryPresenterFactory(module, cmProvider);
  }

  public static DayHistoryPresenter provideDayHistoryPresenter(PresenterModule instance,
      ComponentContainer cm) {
    // The module's result is checked, and a null throws NullPointerException with this message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.provideDayHistoryPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
