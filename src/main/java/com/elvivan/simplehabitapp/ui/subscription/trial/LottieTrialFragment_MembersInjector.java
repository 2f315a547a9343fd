/*
 * Fills the injected fields of a LottieTrialFragment for Dagger from four providers. The
 * constructor or the static create factory keeps the providers, and each injectMembers call takes
 * one value from every provider.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LottieTrialFragment_MembersInjector implements MembersInjector<LottieTrialFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TrialPresenter> presenterProvider;

  public LottieTrialFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider, Provider<TrialPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LottieTrialFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider, Provider<TrialPresenter> presenterProvider) {
    return new LottieTrialFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * Writes the value straight into the fragment's field, with no null check, so the presenter can
   * be set on its own without the other three providers.
   */
  public static void injectPresenter(LottieTrialFragment instance,
      TrialPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(LottieTrialFragment instance) {
    // The three fields shared with the common fragment base are set first, through that base
    // class's own injector, and the fragment's own presenter is set last.
    com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
