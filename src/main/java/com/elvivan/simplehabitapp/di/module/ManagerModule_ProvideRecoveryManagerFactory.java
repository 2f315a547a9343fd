/*
 * Supplies RecoveryManager to Dagger by resolving four dependencies, a no-cache API, a
 * StatusManager, a DataManager and an AchievementManager, and passing them to
 * ManagerModule.provideRecoveryManager. The providers are held rather than their values, so each
 * get() resolves all four anew and builds the manager from them. The static provideRecoveryManager
 * carries the same call for code that already holds the four values.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.managers.AchievementManager;
import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.RecoveryManager;
import com.elvivan.simplehabitapp.managers.StatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRecoveryManagerFactory implements Factory<RecoveryManager> {
  private final ManagerModule module;

  private final Provider<ElviVanNoCacheApi> apiProvider;

  private final Provider<StatusManager> statusManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AchievementManager> achievementManagerProvider;

  public ManagerModule_ProvideRecoveryManagerFactory(ManagerModule module,
      Provider<ElviVanNoCacheApi> apiProvider, Provider<StatusManager> statusManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AchievementManager> achievementManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.achievementManagerProvider = achievementManagerProvider;
  }

  @Override
  public RecoveryManager get() {
    // Java evaluates these arguments left to right, so the API is resolved first and the
    // achievement manager last. If any provider throws, the later providers and the module are not
    // called.
    return provideRecoveryManager(module, apiProvider.get(), statusManagerProvider.get(), dataManagerProvider.get(), achievementManagerProvider.get());
  }

  public static ManagerModule_ProvideRecoveryManagerFactory create(ManagerModule module,
      Provider<ElviVanNoCacheApi> apiProvider, Provider<StatusManager> statusManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AchievementManager> achievementManagerProvider) {
    return new ManagerModule_ProvideRecoveryManagerFactory(module, apiProvider, statusManagerProvider, dataManagerProvider, achievementManagerProvider);
  }

  public static RecoveryManager provideRecoveryManager(ManagerModule instance,
      ElviVanNoCacheApi api, StatusManager statusManager, DataManager dataManager,
      AchievementManager achievementManager) {
    // The argument order must match the module method's parameters. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRecoveryManager(api, statusManager, dataManager, achievementManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
