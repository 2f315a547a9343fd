/*
 * Supplies FaqPresenter to Dagger by passing a ComponentContainer from cmProvider into
 * PresenterModule.provideFAQPresenter. The static method holds the call and the null check, and
 * get() only fetches the container first.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.faq.FaqPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFAQPresenterFactory implements Factory<FaqPresenter> {
  private final PresenterModule module;

  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideFAQPresenterFactory(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public FaqPresenter get() {
    // The container is taken from its provider on each call, so presenters share it only if that
    // binding is scoped.
    return provideFAQPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideFAQPresenterFactory create(PresenterModule module,
      Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideFAQPresenterFactory(module, cmProvider);
  }

  public static FaqPresenter provideFAQPresenter(PresenterModule instance, ComponentContainer cm) {
    // A null return from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFAQPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
