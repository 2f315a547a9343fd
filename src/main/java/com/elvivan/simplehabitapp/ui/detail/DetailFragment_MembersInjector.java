/*
 * Fills a DetailFragment's fields from five providers when Dagger calls injectMembers. The data
 * manager, subscription manager and common presenter are set first through
 * CommonFragment_MembersInjector's static helpers. Then the DetailPresenter and the
 * SHDownloadManager are set through this class's own injectPresenter and injectDownloadManager.
 * The constructor and create take the providers in that same order, and the injector holds only
 * those providers, never the fragment, so it can be reused across fragments.
 */
package com.elvivan.simplehabitapp.ui.detail;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SHDownloadManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Supplies the fragment-specific presenter, typed as DetailPresenter rather than the
   * CommonPresenter handed to the shared helper.
   */
  private final Provider<DetailPresenter> presenterProvider;

  /**
   * The only dependency in this group that is set by a helper of this class alone and not by the
   * shared fragment helpers.
   */
  private final Provider<SHDownloadManager> downloadManagerProvider;

  public DetailFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<DetailPresenter> presenterProvider,
      Provider<SHDownloadManager> downloadManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<DetailPresenter> presenterProvider,
      Provider<SHDownloadManager> downloadManagerProvider) {
    return new DetailFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider, downloadManagerProvider);
  }

  /**
   * Each get() runs just before its value is assigned, so if one provider throws, the fields set
   * before it keep their new values and the later fields stay as they were; nothing is rolled
   * back.
   */
  @Override
  public void injectMembers(DetailFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
  }

  /**
   * Static, so a caller can set the presenter by hand without building any providers; it stores
   * the value as given, null included.
   */
  public static void injectPresenter(DetailFragment instance, DetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain field write; a null fragment makes it throw NullPointerException.
   */
  public static void injectDownloadManager(DetailFragment instance,
      SHDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
