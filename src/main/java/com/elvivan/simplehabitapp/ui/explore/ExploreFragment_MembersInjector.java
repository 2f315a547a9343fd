/*
 * Gives an ExploreFragment its DataManager, SubscriptionManager and CommonPresenter. Each
 * dependency has its own stored provider; injectMembers requests one value from each and hands the
 * fragment and that value to a static helper of CommonFragment_MembersInjector, one helper per
 * dependency.
 */
package com.elvivan.simplehabitapp.ui.explore;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  /**
   * Set once in the constructor and final, so the set of providers cannot change between
   * injections.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  public ExploreFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new ExploreFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // The three fetch-and-pass steps run in sequence; if one provider throws, the steps before it
    // have already run and the ones after it do not.
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
