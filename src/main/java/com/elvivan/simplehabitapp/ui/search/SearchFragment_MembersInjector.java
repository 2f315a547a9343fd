/*
 * Supplies a SearchFragment with its data manager, subscription manager and common presenter
 * through Dagger's MembersInjector contract. The three providers are captured at construction and
 * read only inside injectMembers. There each value goes to the shared
 * CommonFragment_MembersInjector helper for that field.
 */
package com.elvivan.simplehabitapp.ui.search;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Holds the providers as given, so a scoped provider decides whether repeated injections see the
   * same object.
   */
  public SearchFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  /**
   * Returns a new injector on each call and can be used in place of the public constructor.
   */
  public static MembersInjector<SearchFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new SearchFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
