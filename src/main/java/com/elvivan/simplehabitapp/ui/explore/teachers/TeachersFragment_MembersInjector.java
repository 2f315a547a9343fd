/*
 * Fills the dependencies of a TeachersFragment for Dagger. injectMembers calls get() on each of
 * its four providers in turn, sending the data manager, subscription manager and common presenter
 * to CommonFragment_MembersInjector's static helpers and assigning the TeachersPresenter itself.
 * Because each call fetches fresh values from the providers, whether two fragments share an object
 * depends only on how those providers are scoped.
 */
package com.elvivan.simplehabitapp.ui.explore.teachers;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeachersFragment_MembersInjector implements MembersInjector<TeachersFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Holds the provider for the screen's own TeachersPresenter, kept apart from the CommonPresenter
   * provider used for the shared field.
   */
  private final Provider<TeachersPresenter> presenterProvider;

  public TeachersFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TeachersPresenter> presenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeachersFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<TeachersPresenter> presenterProvider) {
    return new TeachersFragment_MembersInjector(dataManagerProvider, subscriptionManagerProvider, commonPresenterProvider, presenterProvider);
  }

  /**
   * Order matters only for failures: a provider that throws stops the method, leaving earlier
   * fields assigned and later ones unset.
   */
  @Override
  public void injectMembers(TeachersFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so the presenter can be set without an injector; null is stored as is.
   */
  public static void injectPresenter(TeachersFragment instance, TeachersPresenter presenter) {
    instance.presenter = presenter;
  }
}
