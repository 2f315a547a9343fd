/*
 * Supplies a PostMeditationFragment with a DataManager, a SubscriptionManager and a
 * CommonPresenter. The constructor and create() store one provider per dependency, and
 * injectMembers reads each provider once and passes the result, along with the fragment, to the
 * matching static helper of CommonFragment_MembersInjector. No other state is kept.
 */
package com.elvivan.simplehabitapp.ui.postmed;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostMeditationFragment_MembersInjector implements MembersInjector<PostMeditationFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Arguments are not checked; a null provider leads to a NullPointerException only once
   * injectMembers calls get() on it.
   */
  public PostMeditationFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<PostMeditationFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new PostMeditationFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(PostMeditationFragment instance) {
    // Calls follow a fixed order, data manager first and presenter last, so a failing provider
    // leaves earlier values passed and later ones not.
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
