/*
 * Injects a PostMeditationSubscriptionFragment using four providers kept for the injector's
 * lifetime. On each injectMembers call every provider is read once. The three values shared by all
 * fragments go into base fields via CommonFragment_MembersInjector. A SubscriptionPresenter then
 * goes into the fragment's presenter field, the same presenter type the other subscription
 * fragments take.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostMeditationSubscriptionFragment_MembersInjector implements MembersInjector<PostMeditationSubscriptionFragment> {
  /**
   * Each provider is kept unresolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<SubscriptionPresenter> presenterProvider;

  public PostMeditationSubscriptionFragment_MembersInjector(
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
   * Static factory doing exactly what the constructor does; the four providers must keep the
   * constructor's order.
   */
  public static MembersInjector<PostMeditationSubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new PostMeditationSubscriptionFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PostMeditationSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the given presenter straight to the fragment field, which must therefore be accessible
   * from this package; null is stored as is.
   */
  public static void injectPresenter(PostMeditationSubscriptionFragment instance,
      SubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
