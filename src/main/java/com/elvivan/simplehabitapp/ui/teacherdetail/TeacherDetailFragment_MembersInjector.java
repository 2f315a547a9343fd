/*
 * Sets up a TeacherDetailFragment by pulling a DataManager, SubscriptionManager, CommonPresenter
 * and TeacherDetailPresenter from providers kept in final fields. The first three go through
 * CommonFragment_MembersInjector's static setters, and the last goes through injectPresenter, the
 * only setter defined here. Nothing is injected until injectMembers is called on a fragment
 * instance, and constructing the injector reads no provider.
 */
package com.elvivan.simplehabitapp.ui.teacherdetail;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherDetailFragment_MembersInjector
    implements MembersInjector<TeacherDetailFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TeacherDetailPresenter> presenterProvider;

  public TeacherDetailFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TeacherDetailPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeacherDetailFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TeacherDetailPresenter> presenterProvider) {
    return new TeacherDetailFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * Because the assignment reaches into the fragment directly, the fragment's presenter field
   * cannot be private and must be able to hold a TeacherDetailPresenter.
   */
  public static void injectPresenter(
      TeacherDetailFragment instance, TeacherDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Runs the shared setters first and the presenter setter last, asking each provider exactly once
   * per call. A provider that throws stops injection partway, leaving the later fields untouched.
   */
  @Override
  public void injectMembers(TeacherDetailFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
