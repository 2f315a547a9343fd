/*
 * Fills a FaqFragment's fields from four providers when Dagger calls injectMembers. Values are
 * fetched one at a time and assigned at once. The three shared fragment fields go through
 * CommonFragment_MembersInjector's static helpers, and the FaqPresenter goes into the fragment's
 * presenter field last. The injector keeps only the providers, so it can be reused for many
 * fragments.
 */
package com.elvivan.simplehabitapp.ui.faq;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Supplies the FaqPresenter written by injectPresenter, separate from the CommonPresenter used
   * for the shared field.
   */
  private final Provider<FaqPresenter> presenterProvider;

  public FaqFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<FaqPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaqFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<FaqPresenter> presenterProvider) {
    return new FaqFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * Each provider is asked once per call; a throwing provider stops the method with the earlier
   * fields already set.
   */
  @Override
  public void injectMembers(FaqFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write with no checks, usable without any providers; a null fragment throws
   * NullPointerException.
   */
  public static void injectPresenter(FaqFragment instance, FaqPresenter presenter) {
    instance.presenter = presenter;
  }
}
