/*
 * Gives an OnTheGoFragment its data manager, subscription manager, common presenter and
 * OnTheGoPresenter. The constructor and create just keep the providers, and injectMembers is the
 * single point that reads them. The shared fields are set through CommonFragment_MembersInjector's
 * static setters, and the fragment-specific presenter field is assigned here, so edits to the
 * shared wiring belong in that class.
 */
package com.elvivan.simplehabitapp.ui.onthego;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnTheGoFragment_MembersInjector implements MembersInjector<OnTheGoFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<OnTheGoPresenter> presenterProvider;

  public OnTheGoFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<OnTheGoPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnTheGoFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<OnTheGoPresenter> presenterProvider) {
    return new OnTheGoFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * Asks every provider for a value on each call, filling the shared fields before presenter. No
   * null check is made, so a provider returning null leaves that field null.
   */
  @Override
  public void injectMembers(OnTheGoFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Writes presenter alone; useful when the presenter is already built and the other fields must
   * not change.
   */
  public static void injectPresenter(
      OnTheGoFragment instance, OnTheGoPresenter presenter) {
    instance.presenter = presenter;
  }
}
