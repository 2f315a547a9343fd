/*
 * Fills the dependency fields of an OnboardingRecommendationFragment once it exists, following
 * Dagger's members-injection contract. The constructor or create keeps three javax.inject
 * providers. injectMembers pulls one value from each provider and hands it, with the fragment, to
 * the matching static helper on CommonFragment_MembersInjector.
 */
package com.elvivan.simplehabitapp.ui.recommendation;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingRecommendationFragment_MembersInjector implements MembersInjector<OnboardingRecommendationFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Only stores the providers and calls no get here, so nothing is resolved until a fragment is
   * injected.
   */
  public OnboardingRecommendationFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<OnboardingRecommendationFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new OnboardingRecommendationFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(OnboardingRecommendationFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
