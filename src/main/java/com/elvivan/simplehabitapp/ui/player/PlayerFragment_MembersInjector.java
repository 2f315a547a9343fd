/*
 * Fills the injectable fields of a PlayerFragment from four providers held by this injector. The
 * providers are stored once when the injector is built. Each injectMembers call then asks every
 * provider for a value and writes it into the fragment. The three fields shared with the common
 * fragment base are set through CommonFragment_MembersInjector, and the player presenter is set
 * last.
 */
package com.elvivan.simplehabitapp.ui.player;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  /**
   * Providers are stored rather than their values, so every injection fetches again; whether
   * repeated fetches return one shared object depends on how each provider is bound.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<PlayerPresenter> presenterProvider;

  public PlayerFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<PlayerPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; swapping two same-typed
   * providers would silently wire the wrong values.
   */
  public static MembersInjector<PlayerFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<PlayerPresenter> presenterProvider) {
    return new PlayerFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be visible from this package; a null presenter
   * is stored without any check.
   */
  public static void injectPresenter(PlayerFragment instance, PlayerPresenter presenter) {
    instance.presenter = presenter;
  }
}
