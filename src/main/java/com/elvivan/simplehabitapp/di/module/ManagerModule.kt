/*
 * Tells Dagger how to build each manager, with one @Provides method per type, all @Singleton so
 * that each component keeps a single instance. Dagger matches providers by return type and fills
 * their parameters from other bindings, so creation follows the dependency chain: DataManager and
 * AchievementManager come first, StatusManager takes DataManager, and RecoveryManager takes both
 * plus StatusManager. The API interfaces and IScheduler are not built here and must be bound by
 * another module of the same component.
 */
package com.elvivan.simplehabitapp.di.module

import com.elvivan.simplehabitapp.api.ElviVanApi
import com.elvivan.simplehabitapp.api.ElviVanAuthApi
import com.elvivan.simplehabitapp.api.ElviVanFileApi
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.intf.IScheduler
import com.elvivan.simplehabitapp.managers.AchievementManager
import com.elvivan.simplehabitapp.managers.AudioFocusManager
import com.elvivan.simplehabitapp.managers.AuthManager
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.DialogManager
import com.elvivan.simplehabitapp.managers.MyAudioManager
import com.elvivan.simplehabitapp.managers.RecoveryManager
import com.elvivan.simplehabitapp.managers.ReminderManager
import com.elvivan.simplehabitapp.managers.SHDownloadManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.StatusManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.TimeCalculator
import com.elvivan.simplehabitapp.managers.TokenManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Method names play no part in lookup; two providers returning the same type in one component
 * would be a duplicate-binding compile error.
 */
@Module
class ManagerModule {

    /**
     * SubscriptionManager is given only the no-cache API, never the cached ElviVanApi.
     */
    @Provides
    @Singleton
    fun provideSubscriptionManger(noCacheApi: ElviVanNoCacheApi): SubscriptionManager
    {
        return SubscriptionManager(noCacheApi)
    }

    /**
     * Arguments reach AuthManager in the order tokenManager, api, authApi, noCacheApi, schedulers,
     * which differs from this method's parameter list, so edits must follow the constructor's
     * order.
     */
    @Provides
    @Singleton
    fun provideAuthManager(tokenManager: TokenManager, authApi: ElviVanAuthApi,
                           noCacheApi: ElviVanNoCacheApi, api: ElviVanApi,schedulers : IScheduler): AuthManager
    {
        return AuthManager(tokenManager,api,authApi,noCacheApi,schedulers)
    }

    @Provides
    @Singleton
    fun provideTokenManager(): TokenManager
    {
        return TokenManager()
    }

    @Provides
    @Singleton
    fun provideDialogManager():DialogManager
    {
        return DialogManager()
    }

    @Provides
    @Singleton
    fun provideTimeCalculator() : TimeCalculator
    {
        return TimeCalculator()
    }

    @Provides
    @Singleton
    fun provideReminderManager() : ReminderManager {
        return ReminderManager()
    }

    /**
     * StatusManager reads through the no-cache API and shares the single DataManager instance with
     * RecoveryManager.
     */
    @Provides
    @Singleton
    fun provideStatusManager(api : ElviVanNoCacheApi,dataManager : DataManager) : StatusManager {
        return StatusManager(api, dataManager)
    }

    @Provides
    @Singleton
    fun provideDownloadManager(fileApi: ElviVanFileApi): SHDownloadManager {
        return SHDownloadManager(fileApi)
    }

    /**
     * Requesting StatusManager here makes Dagger build it, and therefore DataManager, before
     * RecoveryManager. The three managers passed in are the same singletons that every other
     * consumer receives.
     */
    @Provides
    @Singleton
    fun provideRecoveryManager(api : ElviVanNoCacheApi,statusManager: StatusManager,
                               dataManager: DataManager, achievementManager: AchievementManager) : RecoveryManager
    {
        return RecoveryManager(api, statusManager,dataManager, achievementManager)
    }

    @Provides
    @Singleton
    fun provideAudioFocusManager() : AudioFocusManager
    {
        return AudioFocusManager()
    }

    @Provides
    @Singleton
    fun provideDataManger() : DataManager
    {
        return DataManager()
    }

    @Provides
    @Singleton
    fun provideAchievementManager() : AchievementManager
    {
        return AchievementManager()
    }

    @Provides
    @Singleton
    fun provideShareManager(): ShareManager
    {
        return ShareManager()
    }

    /**
     * MyAudioManager is a binding separate from AudioFocusManager, so injecting one never yields
     * the other.
     */
    @Provides
    @Singleton
    fun provideMyAudioManager(): MyAudioManager
    {
        return MyAudioManager()
    }
}
