/*
 * Injects the three shared fragment dependencies into a SearchResultFragment. The constructor or
 * create captures one provider per dependency. injectMembers then resolves each one and delegates
 * the field assignment to CommonFragment_MembersInjector, the same helpers the other fragment
 * injectors here call.
 */
package com.elvivan.simplehabitapp.ui.search;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Providers are kept instead of their values, so lookup waits until injectMembers runs.
   */
  public SearchResultFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
  }

  /**
   * Takes the same inputs as the constructor and returns the result through the interface type.
   */
  public static MembersInjector<SearchResultFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider) {
    return new SearchResultFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
