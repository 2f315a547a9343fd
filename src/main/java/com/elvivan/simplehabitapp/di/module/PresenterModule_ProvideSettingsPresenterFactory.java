/*
 * Creates a SettingsPresenter from PresenterModule the same way the detail presenter factory does:
 * the ComponentContainer comes from cmProvider at get() time and goes to provideSettingsPresenter,
 * whose result is checked for null.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.settings.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final PresenterModule module;

  /**
   * Resolved only inside get(), never at construction, so building this factory does not create a
   * container.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideSettingsPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideSettingsPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideSettingsPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideSettingsPresenterFactory(module, cmProvider);
  }

  public static SettingsPresenter provideSettingsPresenter(
      PresenterModule instance, ComponentContainer cm) {
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
