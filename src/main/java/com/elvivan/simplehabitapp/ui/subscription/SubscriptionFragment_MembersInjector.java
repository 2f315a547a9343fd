/*
 * Fills the four dependency fields of a SubscriptionFragment from providers of DataManager,
 * SubscriptionManager, CommonPresenter and SubscriptionPresenter. The providers are fixed when the
 * injector is made through create() or the constructor. injectMembers() may then be called for any
 * number of fragments, and each call reads every provider once. Because it assigns the fields
 * directly, those fields must be visible to this class within the package.
 */
package com.elvivan.simplehabitapp.ui.subscription;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  private final Provider<SubscriptionPresenter> presenterProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    // Evaluated only when JVM assertions are enabled; with them off, a null provider is stored and
    // fails with a NullPointerException at the first injectMembers().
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
  public void injectMembers(SubscriptionFragment instance) {
    // The null check runs before any provider is read, so a null fragment costs no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; if a provider throws, fields already assigned keep their
    // new values and the later ones stay unchanged.
    instance.dataManager = dataManagerProvider.get();
    instance.subscriptionManager = subscriptionManagerProvider.get();
    instance.commonPresenter = commonPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor, handing back the injector as a
   * MembersInjector.
   */
  public static MembersInjector<SubscriptionFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<SubscriptionPresenter> presenterProvider) {
    return new SubscriptionFragment_MembersInjector(
        dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }
}
