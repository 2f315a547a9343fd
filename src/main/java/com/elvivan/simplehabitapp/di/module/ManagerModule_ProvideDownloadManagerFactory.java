/*
 * Supplies SHDownloadManager to Dagger by passing an ElviVanFileApi from fileApiProvider into
 * ManagerModule.provideDownloadManager. This chains onto the file API binding, so building a
 * download manager first builds or fetches that API through its own provider.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanFileApi;
import com.elvivan.simplehabitapp.managers.SHDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideDownloadManagerFactory implements Factory<SHDownloadManager> {
  private final ManagerModule module;

  private final Provider<ElviVanFileApi> fileApiProvider;

  public ManagerModule_ProvideDownloadManagerFactory(ManagerModule module,
      Provider<ElviVanFileApi> fileApiProvider) {
    this.module = module;
    this.fileApiProvider = fileApiProvider;
  }

  @Override
  public SHDownloadManager get() {
    // The file API is resolved on every get(), so whether two managers share one API depends on
    // how fileApiProvider is bound.
    return provideDownloadManager(module, fileApiProvider.get());
  }

  public static ManagerModule_ProvideDownloadManagerFactory create(ManagerModule module,
      Provider<ElviVanFileApi> fileApiProvider) {
    return new ManagerModule_ProvideDownloadManagerFactory(module, fileApiProvider);
  }

  public static SHDownloadManager provideDownloadManager(ManagerModule instance,
      ElviVanFileApi fileApi) {
    // A null from the module throws NullPointerException with this message instead of handing out
    // a null manager.
    return Preconditions.checkNotNull(instance.provideDownloadManager(fileApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
