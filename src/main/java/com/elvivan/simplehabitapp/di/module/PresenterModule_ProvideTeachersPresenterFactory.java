/*
 * Dagger-style factory for TeachersPresenter. create captures the module and a container provider;
 * get() resolves the container and passes both to the static provideTeachersPresenter, which calls
 * the module method and rejects null. The factory holds no presenter, so reuse across get() calls
 * depends on the module method or on the component that wraps this factory.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TeachersPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideTeachersPresenterFactory
    implements Factory<TeachersPresenter> {
  private final PresenterModule module;

  /**
   * Kept as a provider so the container lookup waits until a presenter is asked for.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideTeachersPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public TeachersPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideTeachersPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideTeachersPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideTeachersPresenterFactory(module, cmProvider);
  }

  /**
   * Static so callers holding a module and container can skip creating the factory.
   */
  public static TeachersPresenter provideTeachersPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTeachersPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
