/*
 * Declares the Dagger component that builds the app's object graph from ApiModule, PresenterModule
 * and ManagerModule, and hands it out in two ways. The val properties are provision methods: code
 * that holds the component reads them to get the shared APIs and managers directly. The inject
 * overloads are members-injection methods: an activity, fragment or presenter passes itself in,
 * and Dagger fills its @Inject members from the same graph. Because the component is @Singleton,
 * each @Singleton-scoped binding is created once per component instance, and properties and
 * injections receive that same object.
 */
package com.elvivan.simplehabitapp.di.component

import com.elvivan.simplehabitapp.api.ElviVanApi
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.di.module.ApiModule
import com.elvivan.simplehabitapp.di.module.ManagerModule
import com.elvivan.simplehabitapp.di.module.PresenterModule
import com.elvivan.simplehabitapp.managers.AchievementManager
import com.elvivan.simplehabitapp.managers.AudioFocusManager
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.DialogManager
import com.elvivan.simplehabitapp.managers.RecoveryManager
import com.elvivan.simplehabitapp.managers.ReminderManager
import com.elvivan.simplehabitapp.managers.SHDownloadManager
import com.elvivan.simplehabitapp.managers.ShareManager
import com.elvivan.simplehabitapp.managers.StatusManager
import com.elvivan.simplehabitapp.managers.SubscriptionManager
import com.elvivan.simplehabitapp.managers.TimeCalculator
import com.elvivan.simplehabitapp.ui.activities.FirstFragment
import com.elvivan.simplehabitapp.ui.auth.signin.SignInActivity
import com.elvivan.simplehabitapp.ui.auth.signin.SignInFragment
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpFragment
import com.elvivan.simplehabitapp.ui.auth.splash.SplashFragment
import com.elvivan.simplehabitapp.ui.detail.DetailFragment
import com.elvivan.simplehabitapp.ui.download.ManageDownloadsFragment
import com.elvivan.simplehabitapp.ui.explore.ExploreFragment
import com.elvivan.simplehabitapp.ui.explore.series.SeriesFragment
import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersFragment
import com.elvivan.simplehabitapp.ui.faq.FaqFragment
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.history.DayHistoryFragment
import com.elvivan.simplehabitapp.ui.home.HomeFragment
import com.elvivan.simplehabitapp.ui.home.HomePresenter
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionFragment
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGFragment
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.player.PlayerFragment
import com.elvivan.simplehabitapp.ui.postmed.PostMeditationFragment
import com.elvivan.simplehabitapp.ui.recommendation.OnboardingRecommendationFragment
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationFragment
import com.elvivan.simplehabitapp.ui.reminder.ReminderFragment
import com.elvivan.simplehabitapp.ui.search.SearchActivity
import com.elvivan.simplehabitapp.ui.search.SearchFragment
import com.elvivan.simplehabitapp.ui.search.SearchResultFragment
import com.elvivan.simplehabitapp.ui.settings.SettingsFragment
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.SharkTankSubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionFragment
import com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime.LifetimeTimebombFragment
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.LottieTrialFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.PostMeditationTrialFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialFragment
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialGalaxyFragment
import com.elvivan.simplehabitapp.ui.tabs.TabActivity
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailFragment
import com.elvivan.simplehabitapp.ui.unguided.UnguidedFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(ApiModule::class), (PresenterModule::class), (ManagerModule::class)])
interface AppComponent {

    /**
     * api and noCacheApi are separate bindings of separate types, so a caller chooses between them
     * by interface type. ManagerModule gives the subscription, status and recovery managers the
     * no-cache one.
     */
    val api: ElviVanApi
    val noCacheApi: ElviVanNoCacheApi
    val dataManager: DataManager
    val dialogManager: DialogManager
    val reminderManager: ReminderManager
    val timeCalculator: TimeCalculator
    val shareManager: ShareManager
    val statusManager: StatusManager
    val achievementManager: AchievementManager
    val subscriptionManager: SubscriptionManager
    /**
     * Named audioManager but typed AudioFocusManager, so it returns the instance from
     * ManagerModule.provideAudioFocusManager, not the separately provided MyAudioManager.
     */
    val audioManager: AudioFocusManager
    val recoveryManager: RecoveryManager
    val downloadManager: SHDownloadManager

    // ACTIVITY
    fun inject(activity: TabActivity)

    fun inject(activity: PlayerActivity)

    fun inject(activity: SearchActivity)

    fun inject(activity: SignInActivity)

    // FRAGMENTS

    fun inject(fragment: FirstFragment)

    //    SearchFragment
    fun inject(fragment: SearchFragment)

    fun inject(fragment: SearchResultFragment)

    // SPLASH
    fun inject(fragment: SplashFragment)

//  DETAIL
fun inject(fragment: DetailFragment)

    //  SUBSCRIPTION
    fun inject(fragment: SubtopicSubscriptionFragment)

    /**
     * Each subscription and trial fragment has its own overload. A new fragment type with no
     * overload of its own either fails to compile or falls back to a supertype overload and
     * silently gets only that supertype's members.
     */
    fun inject(fragment: PostMeditationSubscriptionFragment)

    fun inject(fragment: PromoSubscriptionFragment)

    fun inject(fragment: TrialFragment)

    fun inject(fragment: LottieTrialFragment)

    fun inject(fragment: PostMeditationTrialFragment)

    fun inject(fragment: NewSubscriptionFragment)

    fun inject(fragment: SubscriptionFragment)

    fun inject(fragment: SharkTankSubscriptionFragment)

    fun inject(fragment: LifetimeTimebombFragment)

    fun inject(fragment: YearlyTimebombFragment)

    fun inject(fragment: SevenDayTrialFragment)

    fun inject(fragment: TrialDiscountFragment)

    fun inject(fragment: TrialGalaxyFragment)


    // HOME
    fun inject(fragment: HomeFragment)

    fun inject(presenter: HomePresenter)

    fun inject(fragment: RecommendationFragment)

    fun inject(fragment: OnboardingRecommendationFragment)


    // ONTHEGO
    fun inject(presenter: SeriesPresenter)

    fun inject(fragment: OnTheGoFragment)

    fun inject(fragment: SeriesFragment)

    fun inject(fragment: MoreOTGFragment)

    // EXPLORE
    fun inject(fragment: ExploreFragment)

    fun inject(fragment: TeachersFragment)


    // PLAYER
    fun inject(fragment: PlayerFragment)

    fun inject(fragment: PostMeditationFragment)

    // UTILITY
    fun inject(fragment: FaqFragment)

    fun inject(fragment: ReminderFragment)

    fun inject(fragment: TeacherDetailFragment)

    /**
     * A fragment passed through a reference typed as CommonFragment resolves to this overload, so
     * it receives only CommonFragment's members, whatever its runtime class.
     */
    fun inject(fragment: CommonFragment)

    fun inject(fragment: SettingsFragment)

    fun inject(fragment: DayHistoryFragment)

    // REST
    fun inject(fragment: UnguidedFragment)

    fun inject(fragment: InterestSelectionFragment)

    // SIGN IN
    fun inject(fragment: SignInFragment)

    fun inject(fragment: SignUpFragment)

    // DOWNLOAD FRAG
    fun inject(fragment: ManageDownloadsFragment)
}
