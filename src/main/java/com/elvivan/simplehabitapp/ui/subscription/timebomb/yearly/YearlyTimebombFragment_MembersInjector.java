/*
 * Injects a YearlyTimebombFragment's dataManager, subscriptionManager, commonPresenter and
 * presenter fields, each taken from a provider supplied when the injector is built. Once it is
 * made through create() or the constructor, injectMembers() can be applied to any number of
 * fragments, and each call reads every provider once. Direct field assignment requires those
 * fields to be visible to this class within the package.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearlyTimebombFragment_MembersInjector implements MembersInjector<YearlyTimebombFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * YearlyTimebombPresenter lives in this same package and is the type
   * PresenterModule_ProvideYearlyTimebombPresenterFactory returns, so that factory can be passed
   * here.
   */
  private final Provider<YearlyTimebombPresenter> presenterProvider;

  public YearlyTimebombFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<YearlyTimebombPresenter> presenterProvider) {
    // These checks apply only with JVM assertions enabled; otherwise a null provider is kept until
    // injectMembers() dereferences it.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert commonPresenterProvider != null;
    this.commonPresenterProvider = commonPresenterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(YearlyTimebombFragment instance) {
    // Throwing here, before any provider runs, keeps a null call from triggering provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a new get() result on every call, in this order; a failure partway through
    // leaves the earlier fields assigned.
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static counterpart of the constructor that exposes the injector only through the
   * MembersInjector interface.
   */
  public static MembersInjector<YearlyTimebombFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<YearlyTimebombPresenter> presenterProvider) {
    return new YearlyTimebombFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }
}
