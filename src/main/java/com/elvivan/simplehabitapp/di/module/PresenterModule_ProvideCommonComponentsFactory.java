/*
 * Assembles a ComponentContainer from PresenterModule out of twelve dependencies: four API types,
 * an IScheduler and seven managers. The factory holds one Provider per dependency plus the module;
 * get() resolves all twelve in declaration order and passes them to the static
 * provideCommonComponents, which calls the module and throws if it returns null.
 * ComponentContainer is also the input type of the detail and settings presenter factories, which
 * receive it through their own Provider rather than from this class directly.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanApi;
import com.elvivan.simplehabitapp.api.ElviVanAuthApi;
import com.elvivan.simplehabitapp.api.ElviVanFileApi;
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.intf.IScheduler;
import com.elvivan.simplehabitapp.managers.AchievementManager;
import com.elvivan.simplehabitapp.managers.AuthManager;
import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.ReminderManager;
import com.elvivan.simplehabitapp.managers.SHDownloadManager;
import com.elvivan.simplehabitapp.managers.StatusManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCommonComponentsFactory
    implements Factory<ComponentContainer> {
  /**
   * The module whose provideCommonComponents method does the actual assembly; it is not
   * null-checked here, so a null module fails only when get() runs.
   */
  private final PresenterModule module;

  private final Provider<ElviVanApi> apiProvider;

  private final Provider<ElviVanAuthApi> authApiProvider;

  private final Provider<IScheduler> schedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Holds ElviVanNoCacheApi, kept apart from apiProvider, which supplies ElviVanApi; the
   * two are separate types and are not interchangeable.
   */
  private final Provider<ElviVanNoCacheApi> apiNoCacheApiProvider;

  private final Provider<ElviVanFileApi> fileApiProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<StatusManager> statusManagerProvider;

  private final Provider<ReminderManager> reminderManagerProvider;

  private final Provider<AchievementManager> achievementManagerProvider;

  /**
   * Holds SHDownloadManager, which is passed last to the module method.
   */
  private final Provider<SHDownloadManager> downloadManagerProvider;

  /**
   * Takes the module first and then the twelve providers in the same order as the fields and as
   * the module method's parameters; create() and provideCommonComponents repeat that order, so
   * adding a dependency means editing all four signatures plus get().
   */
  public PresenterModule_ProvideCommonComponentsFactory(
      PresenterModule module,
      Provider<ElviVanApi> apiProvider,
      Provider<ElviVanAuthApi> authApiProvider,
      Provider<IScheduler> schedulerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ElviVanNoCacheApi> apiNoCacheApiProvider,
      Provider<ElviVanFileApi> fileApiProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<StatusManager> statusManagerProvider,
      Provider<ReminderManager> reminderManagerProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<SHDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authApiProvider = authApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.authManagerProvider = authManagerProvider;
    this.apiNoCacheApiProvider = apiNoCacheApiProvider;
    this.fileApiProvider = fileApiProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.reminderManagerProvider = reminderManagerProvider;
    this.achievementManagerProvider = achievementManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public ComponentContainer get() {
    // Each call resolves every provider anew and calls the module again; nothing is cached, and if
    // any provider throws, the ones after it are never called.
    return provideCommonComponents(module, apiProvider.get(), authApiProvider.get(), schedulerProvider.get(), authManagerProvider.get(), apiNoCacheApiProvider.get(), fileApiProvider.get(), subscriptionManagerProvider.get(), dataManagerProvider.get(), statusManagerProvider.get(), reminderManagerProvider.get(), achievementManagerProvider.get(), downloadManagerProvider.get());
  }

  public static PresenterModule_ProvideCommonComponentsFactory create(
      PresenterModule module,
      Provider<ElviVanApi> apiProvider,
      Provider<ElviVanAuthApi> authApiProvider,
      Provider<IScheduler> schedulerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ElviVanNoCacheApi> apiNoCacheApiProvider,
      Provider<ElviVanFileApi> fileApiProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<StatusManager> statusManagerProvider,
      Provider<ReminderManager> reminderManagerProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<SHDownloadManager> downloadManagerProvider) {
    // Stores the references only; no provider is touched until get() runs.
    return new PresenterModule_ProvideCommonComponentsFactory(module, apiProvider, authApiProvider, schedulerProvider, authManagerProvider, apiNoCacheApiProvider, fileApiProvider, subscriptionManagerProvider, dataManagerProvider, statusManagerProvider, reminderManagerProvider, achievementManagerProvider, downloadManagerProvider);
  }

  /**
   * Static entry point usable without a factory instance; some parameter names differ from the
   * field names (elviVanFileApi, shDownloadManager), but positions, not names, bind the values, so
   * order is what must match the module method.
   */
  public static ComponentContainer provideCommonComponents(
      PresenterModule instance,
      ElviVanApi api,
      ElviVanAuthApi authApi,
      IScheduler scheduler,
      AuthManager authManager,
      ElviVanNoCacheApi apiNoCacheApi,
      ElviVanFileApi elviVanFileApi,
      SubscriptionManager subscriptionManager,
      DataManager dataManager,
      StatusManager statusManager,
      ReminderManager reminderManager,
      AchievementManager achievementManager,
      SHDownloadManager shDownloadManager) {
    // Preconditions.checkNotNull turns a null container into a NullPointerException with this
    // message rather than passing null on to consumers.
    return Preconditions.checkNotNull(instance.provideCommonComponents(api, authApi, scheduler, authManager, apiNoCacheApi, elviVanFileApi, subscriptionManager, dataManager, statusManager, reminderManager, achievementManager, shDownloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
