/*
 * Fills the three dependency fields of a CommonFragment from javax.inject providers, either all
 * together through injectMembers or one at a time through the static setters. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs, so a fragment
 * receives whatever the providers return at injection time. The injectors of the other fragments
 * here call the static setters to fill these same three fields.
 */
package com.elvivan.simplehabitapp.ui.fragments;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonFragment_MembersInjector implements MembersInjector<CommonFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  public CommonFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<CommonFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new CommonFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  /**
   * Calls get() once per provider on every invocation, writing data manager, subscription manager
   * and common presenter in that order. No value is checked, so a null returned by a provider is
   * stored as it is.
   */
  @Override
  public void injectMembers(CommonFragment instance) {
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
  }

  public static void injectDataManager(
      CommonFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSubscriptionManager(
      CommonFragment instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectCommonPresenter(
      CommonFragment instance, CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }
}
