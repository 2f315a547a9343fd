/*
 * Injects a MoreOTGFragment with three dependencies shared with CommonFragment plus a
 * MoreOTGPresenter. The four providers are stored by the constructor, which create wraps, and are
 * read only when injectMembers is called. The shared values pass through
 * CommonFragment_MembersInjector's static setters, so any change there applies here too, while
 * presenter is written directly by this class.
 */
package com.elvivan.simplehabitapp.ui.moreotg;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreOTGFragment_MembersInjector implements MembersInjector<MoreOTGFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<MoreOTGPresenter> presenterProvider;

  public MoreOTGFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<MoreOTGPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreOTGFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<MoreOTGPresenter> presenterProvider) {
    return new MoreOTGFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * Each provider's get() runs once per call. The shared fields are written first and presenter
   * last, and a second call overwrites all four with the providers' current results.
   */
  @Override
  public void injectMembers(MoreOTGFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns presenter without involving any provider or the three shared fields.
   */
  public static void injectPresenter(
      MoreOTGFragment instance, MoreOTGPresenter presenter) {
    instance.presenter = presenter;
  }
}
