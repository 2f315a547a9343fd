/*
 * Wires a SubtopicSubscriptionFragment from four providers held in final fields. The constructor
 * and create only keep the providers. injectMembers reads each provider once per call and writes
 * the three shared values through CommonFragment_MembersInjector. It then stores the
 * SubscriptionPresenter in the fragment's own field.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubtopicSubscriptionFragment_MembersInjector implements MembersInjector<SubtopicSubscriptionFragment> {
  /**
   * Providers rather than values are kept, so a dependency is produced only when injection runs
   * and again on every later injection.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<SubscriptionPresenter> presenterProvider;

  public SubtopicSubscriptionFragment_MembersInjector(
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
   * Static factory matching the constructor; passing providers in another order would compile
   * wherever the types line up and inject the wrong values.
   */
  public static MembersInjector<SubtopicSubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new SubtopicSubscriptionFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SubtopicSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets the presenter field directly, so that field must be visible from this package; a null
   * presenter is stored without complaint.
   */
  public static void injectPresenter(SubtopicSubscriptionFragment instance,
      SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
