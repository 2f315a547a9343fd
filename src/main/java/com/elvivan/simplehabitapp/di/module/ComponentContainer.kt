/*
 * Bundles four network APIs, the IScheduler and seven managers into one object so they can be
 * passed around as a single argument. It holds read-only references and has no behaviour of its
 * own.
 */
package com.elvivan.simplehabitapp.di.module

import com.elvivan.simplehabitapp.api.ElviVanApi
import com.elvivan.simplehabitapp.api.ElviVanAuthApi
import com.elvivan.simplehabitapp.api.ElviVanFileApi
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.intf.IScheduler
import com.elvivan.simplehabitapp.managers.AchievementManager
import com.elvivan.simplehabitapp.managers.AuthManager
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.ReminderManager
import com.elvivan.simplehabitapp.managers.SHDownloadManager
import com.elvivan.simplehabitapp.managers.StatusManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager

/**
 * It carries no Dagger annotation and is not a data class, so every reference must be passed to
 * the constructor, and two containers are equal only when they are the same instance.
 */
class ComponentContainer(val api: ElviVanApi, val authApi: ElviVanAuthApi,
                         val scheduler: IScheduler, val authManager: AuthManager,
                         val noCacheApi: ElviVanNoCacheApi, val fileApi : ElviVanFileApi,
                         val subscriptionManager: SubscriptionManager, val dataManager : DataManager,
                         val statusManager: StatusManager, val reminderManager : ReminderManager,
                         val achievementManager: AchievementManager, val downloadManager: SHDownloadManager)
