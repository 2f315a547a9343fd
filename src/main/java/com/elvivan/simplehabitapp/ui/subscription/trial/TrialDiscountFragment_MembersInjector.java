/*
 * Fills a TrialDiscountFragment's injected fields from four Providers that the constructor or the
 * create factory stores. Each injectMembers call asks every Provider once. It writes the three
 * shared fields through CommonFragment_MembersInjector and then the presenter through
 * injectPresenter.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialDiscountFragment_MembersInjector
    implements MembersInjector<TrialDiscountFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TrialDiscountPresenter> presenterProvider;

  public TrialDiscountFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialDiscountPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that returns a new injector over the same four Providers. It adds no checks, so
   * a null Provider only fails later, when injectMembers calls get on it.
   */
  public static MembersInjector<TrialDiscountFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialDiscountPresenter> presenterProvider) {
    return new TrialDiscountFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TrialDiscountFragment instance) {
    // The shared fields are set first and the presenter last. Every get happens once per call, so
    // injecting two fragments asks each Provider twice.
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TrialDiscountFragment instance, TrialDiscountPresenter presenter) {
    // This is a direct field write, so presenter must be reachable from this package. It can also
    // be called alone to set only this one field on an existing fragment.
    instance.presenter = presenter;
  }
}
