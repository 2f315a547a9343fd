/*
 * Supplies a PromoSubscriptionFragment with four dependencies drawn from providers captured at
 * construction. Each injectMembers call reads every provider once. The call writes the data
 * manager, subscription manager and common presenter into base fields through
 * CommonFragment_MembersInjector. It then sets the fragment's SubscriptionPresenter.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoSubscriptionFragment_MembersInjector implements MembersInjector<PromoSubscriptionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Supplies the SubscriptionPresenter; this injector does not cache what it returns, so each
   * injection asks again.
   */
  private final Provider<SubscriptionPresenter> presenterProvider;

  public PromoSubscriptionFragment_MembersInjector(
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
   * Static construction path equivalent to calling the constructor with the same four providers in
   * the same order.
   */
  public static MembersInjector<PromoSubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new PromoSubscriptionFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PromoSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write usable on its own, for example when a caller already holds a presenter; the
   * presenter field cannot be private, and a null argument ends up in the field unchecked.
   */
  public static void injectPresenter(PromoSubscriptionFragment instance,
      SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
