/*
 * Supplies a StatusManager by passing an ElviVanNoCacheApi and a DataManager, both resolved from
 * providers at request time, to ManagerModule.provideStatusManager. Construction through the
 * constructor or create() does nothing beyond storing references; get() does the resolving and the
 * static method ensures the module's result is never handed back as null.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.StatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStatusManagerFactory
    implements Factory<StatusManager> {
  private final ManagerModule module;

  /**
   * Named apiProvider but typed for ElviVanNoCacheApi, not ElviVanApi; keep that type when
   * wiring.
   */
  private final Provider<ElviVanNoCacheApi> apiProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ManagerModule_ProvideStatusManagerFactory(
      ManagerModule module,
      Provider<ElviVanNoCacheApi> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StatusManager get() {
    // The no-cache API is obtained before the DataManager, since Java evaluates arguments left to
    // right; if the first provider throws, the second is never called.
    return provideStatusManager(module, apiProvider.get(), dataManagerProvider.get());
  }

  public static ManagerModule_ProvideStatusManagerFactory create(
      ManagerModule module,
      Provider<ElviVanNoCacheApi> apiProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ManagerModule_ProvideStatusManagerFactory(module, apiProvider, dataManagerProvider);
  }

  public static StatusManager provideStatusManager(
      ManagerModule instance, ElviVanNoCacheApi api, DataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideStatusManager(api, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
