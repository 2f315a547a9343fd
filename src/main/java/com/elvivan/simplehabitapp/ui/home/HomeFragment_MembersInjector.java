/*
 * Wires a HomeFragment with the data manager, subscription manager and common presenter it shares
 * with CommonFragment, plus its HomePresenter. The providers passed to create or the constructor
 * are held unchanged and are queried only inside injectMembers. The shared fields go through
 * CommonFragment_MembersInjector's static setters rather than direct assignment, so the same
 * setters serve this injector and the other fragment injectors.
 */
package com.elvivan.simplehabitapp.ui.home;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<HomePresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * The three shared fields are written before presenter. Nothing is null-checked, so a null from
   * any provider ends up in the matching field.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets presenter alone, for a caller that already holds a HomePresenter and has no provider for
   * it.
   */
  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
