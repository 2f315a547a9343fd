/*
 * Fills a PostMeditationTrialFragment's dependencies from four providers held since construction.
 * injectMembers asks each provider once per call and hands the data manager, subscription manager
 * and common presenter to CommonFragment_MembersInjector's setters. It then stores the
 * TrialPresenter in the fragment's own presenter field. The create method and the constructor
 * build the same injector, so either may be used.
 */
package com.elvivan.simplehabitapp.ui.subscription.trial;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostMeditationTrialFragment_MembersInjector
    implements MembersInjector<PostMeditationTrialFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<TrialPresenter> presenterProvider;

  public PostMeditationTrialFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostMeditationTrialFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TrialPresenter> presenterProvider) {
    return new PostMeditationTrialFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * Writes the field directly, so presenter must stay visible to this package; a null presenter is
   * stored as is, with no check.
   */
  public static void injectPresenter(
      PostMeditationTrialFragment instance, TrialPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The shared setters run before the presenter is written. Each call fetches from the providers
   * afresh, so whether two fragments share an instance depends on how each provider is bound, not
   * on this class.
   */
  @Override
  public void injectMembers(PostMeditationTrialFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
