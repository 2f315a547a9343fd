/*
 * Fills a DayHistoryFragment's dependencies: the three fields it shares with CommonFragment and
 * its own DayHistoryPresenter. injectMembers writes the shared fields through
 * CommonFragment_MembersInjector's static setters and assigns presenter directly, so a change in
 * how those three fields are set takes effect here without edits to this class. create and the
 * constructor only keep the four providers, and none of them is queried before injectMembers.
 */
package com.elvivan.simplehabitapp.ui.history;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayHistoryFragment_MembersInjector implements MembersInjector<DayHistoryFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<DayHistoryPresenter> presenterProvider;

  public DayHistoryFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<DayHistoryPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DayHistoryFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<DayHistoryPresenter> presenterProvider) {
    return new DayHistoryFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * The shared fields are set first and presenter last, each from one get() call per invocation.
   * Injecting the same fragment a second time overwrites all four fields with what the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(DayHistoryFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter and leaves the three shared fields as they were.
   */
  public static void injectPresenter(
      DayHistoryFragment instance, DayHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
