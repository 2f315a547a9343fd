/*
 * Copies one value from each of four providers into the matching fields of a
 * SharkTankSubscriptionFragment. A caller builds the injector once, through create or the
 * constructor. It then calls injectMembers on each fragment instance that needs its data manager,
 * subscription manager, common presenter and subscription presenter set.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharkTankSubscriptionFragment_MembersInjector implements MembersInjector<SharkTankSubscriptionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<SubscriptionPresenter> presenterProvider;

  public SharkTankSubscriptionFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    // Each assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers, with a NullPointerException.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert commonPresenterProvider != null;
    this.commonPresenterProvider = commonPresenterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SharkTankSubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new SharkTankSubscriptionFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SharkTankSubscriptionFragment instance) {
    // Rejects a null fragment up front with an explicit message, instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether two fragments share one DataManager
    // depends on how that provider is bound.
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
