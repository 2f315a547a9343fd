/*
 * Sets a SeriesPresenter's dataManager field after the presenter exists. injectMembers draws one
 * DataManager from the provider on each call and hands it to the static injectDataManager. The
 * static method can also be called directly.
 */
package com.elvivan.simplehabitapp.ui.explore.series;

import com.elvivan.simplehabitapp.managers.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesPresenter_MembersInjector implements MembersInjector<SeriesPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SeriesPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SeriesPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SeriesPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SeriesPresenter instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Throws NullPointerException when instance is null, since it writes straight into the field.
   */
  public static void injectDataManager(SeriesPresenter instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
