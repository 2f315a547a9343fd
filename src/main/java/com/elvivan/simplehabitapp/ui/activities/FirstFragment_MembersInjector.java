/*
 * Fills the fields of a FirstFragment through Dagger's MembersInjector contract. injectMembers
 * asks each of the four providers for one value, in the order the constructor takes them. The
 * first three values go through CommonFragment_MembersInjector's static helpers for the fields
 * shared by common fragments, and the fourth is written straight into the fragment's own presenter
 * field. The injector keeps nothing but the providers, so one injector can fill any number of
 * fragments.
 */
package com.elvivan.simplehabitapp.ui.activities;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstFragment_MembersInjector implements MembersInjector<FirstFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Same type as commonPresenterProvider but a separate provider, so the fragment holds the same
   * CommonPresenter in both places only if the two providers hand out the same object.
   */
  private final Provider<CommonPresenter> presenterProvider;

  public FirstFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<CommonPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirstFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<CommonPresenter> presenterProvider) {
    return new FirstFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * Calls get() once per provider on every call, so an unscoped provider yields a fresh object for
   * each fragment injected.
   */
  @Override
  public void injectMembers(FirstFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the value as given with no null check; the field cannot be private, since this class
   * reaches it from the same package.
   */
  public static void injectPresenter(FirstFragment instance, CommonPresenter presenter) {
    instance.presenter = presenter;
  }
}
