/*
 * Supplies CommonPresenter to Dagger by passing a ComponentContainer from cmProvider into
 * PresenterModule.provideCommonPresenter. get() resolves the container and then delegates to the
 * static method, so both entry points share the same null check.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCommonPresenterFactory implements Factory<CommonPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideCommonPresenterFactory(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public CommonPresenter get() {
    // The container is resolved on every get(), so each presenter is built from whatever the
    // provider returns at that moment.
    return provideCommonPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideCommonPresenterFactory create(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideCommonPresenterFactory(module, cmProvider);
  }

  public static CommonPresenter provideCommonPresenter(PresenterModule instance,
      ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommonPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
