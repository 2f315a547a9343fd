/*
 * Populates a NewSubscriptionFragment with dependencies taken from four providers given at
 * construction. Each injectMembers call reads one value from every provider. The data manager,
 * subscription manager and common presenter are placed into the base fragment fields through
 * CommonFragment_MembersInjector. The SubscriptionPresenter is placed into the fragment's own
 * presenter field last.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSubscriptionFragment_MembersInjector implements MembersInjector<NewSubscriptionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Provider of the same SubscriptionPresenter type the other subscription fragment injectors use;
   * whether they receive one shared instance depends on how this provider is bound.
   */
  private final Provider<SubscriptionPresenter> presenterProvider;

  public NewSubscriptionFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Creates the injector from the four providers, passed in the constructor's order.
   */
  public static MembersInjector<NewSubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new NewSubscriptionFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the presenter field directly, so the field must be visible from this package, and a
   * null value is stored without any check.
   */
  public static void injectPresenter(NewSubscriptionFragment instance, SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
