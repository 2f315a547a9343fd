/*
 * Fills the four injected fields of an existing SevenDayTrialFragment from providers given at
 * construction. The constructor and create only store the providers. injectMembers then calls
 * get() on each provider and assigns the result straight to the matching fragment field, so those
 * fields must be visible from this package.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SevenDayTrialFragment_MembersInjector
    implements MembersInjector<SevenDayTrialFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<SevenDayTrialPresenter> presenterProvider;

  public SevenDayTrialFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SevenDayTrialPresenter> presenterProvider) {
    // Null checks here run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert commonPresenterProvider != null;
    this.commonPresenterProvider = commonPresenterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SevenDayTrialFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SevenDayTrialPresenter> presenterProvider) {
    return new SevenDayTrialFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SevenDayTrialFragment instance) {
    // A null fragment is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, earlier fields stay assigned and
    // later ones keep their previous values.
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
