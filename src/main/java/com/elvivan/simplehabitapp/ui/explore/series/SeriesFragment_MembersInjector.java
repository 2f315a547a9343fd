/*
 * Fills a SeriesFragment's dependencies whenever Dagger calls injectMembers. One value is taken
 * from each provider per call. The data manager, subscription manager and common presenter pass
 * through CommonFragment_MembersInjector's static helpers, and the SeriesPresenter is then written
 * into the fragment's presenter field. create simply wraps the constructor, so either one yields
 * an injector holding only these four providers.
 */
package com.elvivan.simplehabitapp.ui.explore.series;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesFragment_MembersInjector implements MembersInjector<SeriesFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Typed as SeriesPresenter, so only a provider for that exact presenter type fits here.
   */
  private final Provider<SeriesPresenter> presenterProvider;

  public SeriesFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SeriesPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SeriesFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SeriesPresenter> presenterProvider) {
    return new SeriesFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * The shared fields are always assigned before presenter, so a provider that throws part way
   * leaves the fields before it set and the presenter field untouched.
   */
  @Override
  public void injectMembers(SeriesFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Stores the value as given without checks; the presenter field must be visible within this
   * package for this write to compile.
   */
  public static void injectPresenter(SeriesFragment instance, SeriesPresenter presenter) {
    instance.presenter = presenter;
  }
}
