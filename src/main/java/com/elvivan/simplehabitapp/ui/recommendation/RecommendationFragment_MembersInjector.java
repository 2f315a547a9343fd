/*
 * Wires a RecommendationFragment from four providers supplied at construction. On each
 * injectMembers call the injector pulls one value from every provider in a fixed order. The data
 * manager, subscription manager and common presenter go into the base fragment fields via
 * CommonFragment_MembersInjector. The recommendation presenter goes into the fragment's own field.
 */
package com.elvivan.simplehabitapp.ui.recommendation;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendationFragment_MembersInjector implements MembersInjector<RecommendationFragment> {
  /**
   * Only the providers are kept here; no injected value is cached by this injector between calls.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<RecommendationPresenter> presenterProvider;

  public RecommendationFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RecommendationPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Builds the injector exactly as the constructor does; the four providers must be passed in the
   * same order.
   */
  public static MembersInjector<RecommendationFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<RecommendationPresenter> presenterProvider) {
    return new RecommendationFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecommendationFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write usable without an injector instance, for example when a caller already holds
   * a presenter; the presenter field must not be private for this to compile, and null is accepted
   * as is.
   */
  public static void injectPresenter(RecommendationFragment instance, RecommendationPresenter presenter) {
    instance.presenter = presenter;
  }
}
