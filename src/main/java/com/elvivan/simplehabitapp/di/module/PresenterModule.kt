/*
 * Dagger module that builds the app's presenters. provideCommonComponents gathers the APIs,
 * scheduler and managers into one ComponentContainer. Every presenter provider takes that
 * container as its only constructor argument, so presenters reach their dependencies through it
 * rather than having each one injected. Dagger matches bindings by return type, not by method
 * name, so a presenter class may have only one provider in the component. The container and every
 * presenter except DetailPresenter are @Singleton, while DetailPresenter, the scheduler and
 * TransitionManager are built anew for each request.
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
import com.elvivan.simplehabitapp.ui.detail.DetailPresenter
import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersPresenter
import com.elvivan.simplehabitapp.ui.faq.FaqPresenter
import com.elvivan.simplehabitapp.ui.history.DayHistoryPresenter
import com.elvivan.simplehabitapp.ui.home.HomePresenter
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionPresenter
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGPresenter
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoPresenter
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter
import com.elvivan.simplehabitapp.ui.presenters.TabPresenter
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationPresenter
import com.elvivan.simplehabitapp.ui.settings.SettingsPresenter
import com.elvivan.simplehabitapp.transition.TransitionManager
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionPresenter
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombPresenter
import com.elvivan.simplehabitapp.ui.subscription.trial.LifetimeTimebombPresenter
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialPresenter
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountPresenter
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialPresenter
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailPresenter
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class PresenterModule {
    @Provides
    @Singleton
    fun provideCommonComponents(
        api: ElviVanApi,
        authApi: ElviVanAuthApi,
        scheduler: IScheduler,
        authManager: AuthManager,
        apiNoCacheApi: ElviVanNoCacheApi,
        fileApi: ElviVanFileApi,
        subscriptionManager: SubscriptionManager,
        dataManager: DataManager,
        statusManager: StatusManager,
        reminderManager: ReminderManager,
        achievementManager: AchievementManager,
        downloadManager: SHDownloadManager
    ): ComponentContainer {
        return ComponentContainer(
            api,
            authApi,
            scheduler,
            authManager,
            apiNoCacheApi,
            fileApi,
            subscriptionManager,
            dataManager,
            statusManager,
            reminderManager,
            achievementManager,
            downloadManager
        )
    }

    @Provides
    @Singleton
    fun provideCommonPresenter(cm: ComponentContainer): CommonPresenter {
        return CommonPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideDayHistoryPresenter(cm: ComponentContainer): DayHistoryPresenter {
        return DayHistoryPresenter(cm)
    }

    /**
     * Unscoped, unlike the other presenters: each injection gets a fresh DetailPresenter, so no
     * presenter state carries over from one detail screen to the next.
     */
    @Provides
    fun provideDetailPresenter(cm: ComponentContainer): DetailPresenter {
        return DetailPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideFAQPresenter(cm: ComponentContainer): FaqPresenter {
        return FaqPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideHomePresenter(cm: ComponentContainer): HomePresenter {
        return HomePresenter(cm)
    }

    @Provides
    @Singleton
    fun provideInterestSelectionPresenter(cm: ComponentContainer): InterestSelectionPresenter {
        return InterestSelectionPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideMoreOTGPresenter(cm: ComponentContainer): MoreOTGPresenter {
        return MoreOTGPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideOnTheGoPresenter(cm: ComponentContainer): OnTheGoPresenter {
        return OnTheGoPresenter(cm)
    }

    @Provides
    @Singleton
    fun providePlayerPresenter(cm: ComponentContainer): PlayerPresenter {
        return PlayerPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideRecommendationPresenter(cm: ComponentContainer): RecommendationPresenter {
        return RecommendationPresenter(cm)
    }

    /**
     * Unscoped, so each request gets a new anonymous IScheduler object. All of them return the
     * same two RxJava schedulers, one for background work and one for the main thread.
     */
    @Provides
    fun provideScheduler(): IScheduler {
        return object : IScheduler {
            /**
             * newThread gives each worker, typically one per subscription, its own new thread
             * rather than a thread from a shared pool.
             */
            override fun background(): Scheduler = Schedulers.newThread()
            /**
             * Work observed here runs on Android's main thread, so view updates belong on this
             * scheduler.
             */
            override fun main(): Scheduler = AndroidSchedulers.mainThread()
        }
    }

    @Provides
    @Singleton
    fun provideSeriesPresenter(cm: ComponentContainer): SeriesPresenter {
        return SeriesPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideSettingsPresenter(cm: ComponentContainer): SettingsPresenter {
        return SettingsPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideSubscriptionPresenter(cm: ComponentContainer): SubscriptionPresenter {
        return SubscriptionPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideTabPresenter(cm: ComponentContainer): TabPresenter {
        return TabPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideTeacherDetailPresenter(cm: ComponentContainer): TeacherDetailPresenter {
        return TeacherDetailPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideTeachersPresenter(cm: ComponentContainer): TeachersPresenter {
        return TeachersPresenter(cm)
    }

    /**
     * Injection sites that ask for TrialPresenter get this instance, because Dagger keys on the
     * return type alone. The method name plays no part in which presenter a screen receives.
     */
    @Provides
    @Singleton
    fun provideTrialDiscountPresenter(cm: ComponentContainer): TrialPresenter {
        return TrialPresenter(cm)
    }

    /**
     * The presenter of TrialDiscountFragment; provideTrialDiscountPresenter gives TrialFragment's.
     */
    @Provides
    @Singleton
    fun provideTrialDiscountScreenPresenter(cm: ComponentContainer): TrialDiscountPresenter {
        return TrialDiscountPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideSevenDayTrialPresenter(cm: ComponentContainer): SevenDayTrialPresenter {
        return SevenDayTrialPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideLifetimeTimebombPresenter(cm: ComponentContainer): LifetimeTimebombPresenter {
        return LifetimeTimebombPresenter(cm)
    }

    @Provides
    @Singleton
    fun provideYearlyTimebombPresenter(cm: ComponentContainer): YearlyTimebombPresenter {
        return YearlyTimebombPresenter(cm)
    }

    /**
     * Unscoped, so each injection point gets its own TransitionManager instance.
     */
    @Provides
    fun provideTransitionManger(): TransitionManager {
        return TransitionManager()
    }
}
