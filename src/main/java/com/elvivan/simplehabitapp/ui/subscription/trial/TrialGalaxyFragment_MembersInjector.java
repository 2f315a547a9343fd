/*
 * Dagger members injector that fills a TrialGalaxyFragment's injected fields from four providers.
 * The constructor or the static create factory stores the providers, and injectMembers later calls
 * get on each one in turn. The first three results go to the CommonFragment injector helpers, and
 * the last goes to injectPresenter.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialGalaxyFragment_MembersInjector implements MembersInjector<TrialGalaxyFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TrialPresenter> presenterProvider;

  public TrialGalaxyFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrialGalaxyFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    return new TrialGalaxyFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * Writes the field directly, so TrialGalaxyFragment.presenter must be visible from this package.
   */
  public static void injectPresenter(TrialGalaxyFragment instance, TrialPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TrialGalaxyFragment instance) {
    // Every injection calls get on each provider, so whether instances are shared depends on how
    // those providers are scoped.
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    // Runs after the three common fields are set, so the fragment's own presenter is assigned
    // last.
    injectPresenter(instance, presenterProvider.get());
  }
}
