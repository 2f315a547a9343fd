/*
 * Supplies a TrialFragment with the same three shared dependencies as the post-meditation
 * injector, plus a TrialPresenter. Providers are stored at construction and read only inside
 * injectMembers, so a null provider fails with a NullPointerException there, not in the
 * constructor. The static injectPresenter lets callers set the presenter alone without building
 * the injector.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialFragment_MembersInjector implements MembersInjector<TrialFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TrialPresenter> presenterProvider;

  public TrialFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrialFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    return new TrialFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * A plain field write with no checks; calling it again replaces any presenter the fragment
   * already holds.
   */
  public static void injectPresenter(TrialFragment instance, TrialPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The presenter is written last, after the three shared setters. Every get() call happens during
   * this method, so injecting two fragments may give them the same or different instances
   * depending on each provider.
   */
  @Override
  public void injectMembers(TrialFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
