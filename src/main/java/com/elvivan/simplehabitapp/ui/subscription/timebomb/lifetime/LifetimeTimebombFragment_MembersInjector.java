/*
 * Sets the dataManager, subscriptionManager, commonPresenter and presenter fields of a
 * LifetimeTimebombFragment, each from its own provider given at construction. After create() or
 * the constructor, injectMembers() can be run on any number of fragments, with one read of every
 * provider per call. The fields are assigned directly, so they must be reachable from this class
 * in the same package.
 */
package com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;
import com.elvivan.simplehabitapp.ui.subscription.trial.LifetimeTimebombPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifetimeTimebombFragment_MembersInjector implements MembersInjector<LifetimeTimebombFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * The presenter type is imported from the subscription.trial package. It is the type that
   * PresenterModule_ProvideLifetimeTimebombPresenterFactory yields, so that factory fits here.
   */
  private final Provider<LifetimeTimebombPresenter> presenterProvider;

  public LifetimeTimebombFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<LifetimeTimebombPresenter> presenterProvider) {
    // Only checked when JVM assertions are on; without them, a null provider leads to a
    // NullPointerException during injectMembers().
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert commonPresenterProvider != null;
    this.commonPresenterProvider = commonPresenterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LifetimeTimebombFragment instance) {
    // Rejecting null first means no provider is called for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen one after another with no rollback, so an exception from a later provider
    // leaves the earlier fields already set.
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same as calling the constructor, but the result is typed as a MembersInjector.
   */
  public static MembersInjector<LifetimeTimebombFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<LifetimeTimebombPresenter> presenterProvider) {
    return new LifetimeTimebombFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }
}
