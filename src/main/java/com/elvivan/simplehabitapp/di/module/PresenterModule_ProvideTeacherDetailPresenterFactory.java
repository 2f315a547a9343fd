/*
 * Dagger-style factory for TeacherDetailPresenter. create captures the module and a container
 * provider; get() resolves the container and hands both to the static
 * provideTeacherDetailPresenter, which calls the module method and rejects null. Nothing is cached
 * here, so a second get() reaches the module method again; any sharing of one presenter depends on
 * that method or the wrapping component.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TeacherDetailPresenter from the shared ComponentContainer.
 */
public final class PresenterModule_ProvideTeacherDetailPresenterFactory
    implements Factory<TeacherDetailPresenter> {
  private final PresenterModule module;

  /**
   * A provider, not a container, so the container need not exist when the factory is built.
   */
  private final Provider<ComponentContainer> cmProvider;

  public PresenterModule_ProvideTeacherDetailPresenterFactory(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public TeacherDetailPresenter get() {
    // Each get() asks cmProvider for the container before the presenter is built.
    return provideTeacherDetailPresenter(module, cmProvider.get());
  }

  public static PresenterModule_ProvideTeacherDetailPresenterFactory create(
      PresenterModule module, Provider<ComponentContainer> cmProvider) {
    return new PresenterModule_ProvideTeacherDetailPresenterFactory(module, cmProvider);
  }

  /**
   * Static so the presenter can be built from an existing module and container without a factory
   * instance.
   */
  public static TeacherDetailPresenter provideTeacherDetailPresenter(
      PresenterModule instance, ComponentContainer cm) {
    // A null presenter from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTeacherDetailPresenter(cm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
