/*
 * Supplies an InterestSelectionFragment with four dependencies: the data manager, subscription
 * manager and common presenter, which are set through CommonFragment_MembersInjector, and its own
 * InterestSelectionPresenter, which is assigned directly. Construction only records the providers,
 * and every injectMembers call pulls a fresh get() from each of them. Because the shared fields
 * are set by CommonFragment_MembersInjector, changing how they are filled there also changes this
 * fragment.
 */
package com.elvivan.simplehabitapp.ui.interests;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestSelectionFragment_MembersInjector implements MembersInjector<InterestSelectionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * The only provider specific to this fragment; the other three have the same types
   * CommonFragment_MembersInjector uses.
   */
  private final Provider<InterestSelectionPresenter> presenterProvider;

  public InterestSelectionFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<InterestSelectionPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InterestSelectionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<InterestSelectionPresenter> presenterProvider) {
    return new InterestSelectionFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        presenterProvider);
  }

  /**
   * Runs the three shared setters first, then assigns presenter. A repeat call replaces every
   * field, and a null from a provider is stored without complaint.
   */
  @Override
  public void injectMembers(InterestSelectionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Touches presenter only; the shared fields stay as the last injection left them.
   */
  public static void injectPresenter(
      InterestSelectionFragment instance,
      InterestSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
