/*
 * Sets a HomePresenter's dataManager from the held provider on each injectMembers call, while the
 * static injectDataManager assigns a value the caller supplies.
 */
package com.elvivan.simplehabitapp.ui.home;

import com.elvivan.simplehabitapp.managers.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the dataManager field of an already built HomePresenter; nothing is passed
 * through its constructor here.
 */
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // get() is called on every injection, so whether presenters share one DataManager rests with
    // the provider.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(HomePresenter instance, DataManager dataManager) {
    // A direct field write, so dataManager cannot be private to HomePresenter.
    instance.dataManager = dataManager;
  }
}
