/*
 * Wires a ManageDownloadsFragment with a DataManager, a SubscriptionManager and a CommonPresenter.
 * Three final providers are captured once, through the constructor or create(); every
 * injectMembers call then pulls one value from each and passes it, with the fragment, to the
 * matching static helper of CommonFragment_MembersInjector. No download-specific dependency is
 * handled here.
 */
package com.elvivan.simplehabitapp.ui.download;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageDownloadsFragment_MembersInjector implements MembersInjector<ManageDownloadsFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  public ManageDownloadsFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the instance as the MembersInjector
   * interface type.
   */
  public static MembersInjector<ManageDownloadsFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new ManageDownloadsFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(ManageDownloadsFragment instance) {
    // Repeating injection on the same fragment asks the providers again, so it receives whatever
    // they return at that moment.
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
