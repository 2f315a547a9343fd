/*
 * Hosts three bottom-bar tabs (explore, home, more) as fragments added once to a single container
 * and switched by hiding and showing them, and after a finished player session decides which
 * follow-up screens to open. onCreate runs a fixed sequence: injection, fragment setup, tab wiring
 * and initial selection, subject observers, then a pending deeplink and a notification check. A
 * player-finish event stores the finish object and zeroes the screensToShow bitmask. A later
 * OnFinished status selects home and, 200 ms on, calculateScreensToShow sets bits from stored
 * completion counters and new achievements before showPostMeditationScreens launches screens for
 * those bits. Companion fields carry the starting tab, a detail id and a subscription flag into
 * the next launch.
 */
package com.elvivan.simplehabitapp.ui.tabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.ActivityTapBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.models.response.UserAchievement
import com.elvivan.simplehabitapp.ui.ElviVanActivity
import com.elvivan.simplehabitapp.ui.activities.FirstActivity
import com.elvivan.simplehabitapp.ui.detail.DetailActivity
import com.elvivan.simplehabitapp.ui.explore.ExploreFragment
import com.elvivan.simplehabitapp.ui.feedback.starfeedback.StarFeedbackActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment
import com.elvivan.simplehabitapp.ui.home.HomeFragment
import com.elvivan.simplehabitapp.ui.more.MoreFragment
import com.elvivan.simplehabitapp.ui.player.PlayerActivity
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.ui.recommendation.OnboardingRecommendationActivity
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionActivity
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionActivity
import com.elvivan.simplehabitapp.ui.subscription.trial.PostMeditationTrialActivity
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.system.exitProcess
import com.elvivan.simplehabitapp.views.TabView

class TabActivity : ElviVanActivity(), TabView, ViewPager.OnPageChangeListener {

    /**
     * The trailing 'Z' is a quoted literal, so the pattern reads no offset; checkNotifications
     * sets this formatter's zone to UTC before parsing so such timestamps are taken as UTC.
     */
    private val DATE_FORMATTER = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Tags let initFragments find the fragments the manager restores after recreation instead of
     * adding new ones.
     */
    private val HOME_FRAGMENT_TAG = "homeFragment"
    private val EXPLORE_FRAGMENT_TAG = "exploreFragment"
    private val MORE_FRAGMENT_TAG = "moreFragment"

    private var exploreFragment: ExploreFragment? = null
    private var homeFragment: HomeFragment? = null
    private var moreFragment: MoreFragment? = null
    private val fragments = ArrayList<Fragment>()
    /**
     * Holds only the achievements found new by the latest calculateScreensToShow, for the badge
     * popup.
     */
    private var newAchievements = ArrayList<UserAchievement>()

    /**
     * True for 3 seconds after a first unconsumed back press; a second press inside that window
     * exits.
     */
    var exit = false
    var currentFragment: Fragment? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set from playerFinishSubject; the check methods dereference it with !!, so
     * calculateScreensToShow may only run once it is non-null, which the OnFinished handler
     * checks.
     */
    internal var playerFinishObject: PlayerFinishObject? = null

    private var logoutSubscription: Disposable? = null
    private var finishSubjectSubscription: Disposable? = null
    private var playerStatusSubscription: Disposable? = null
    /**
     * Bitmask of the SHOW_* flags, OR-ed by the check methods and zeroed on each player-finish
     * event.
     */
    private var screensToShow: Int = 0

    internal lateinit var binding: ActivityTapBinding

    fun inject() {
        App.appComp.inject(this)
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inject()
        // Fragments must exist before prepareTabs, because selecting the initial tab runs the
        // bottom-bar listener, which dereferences the fragment fields with !!.
        initFragments(savedInstanceState)
        prepareTabs()
        prepareObservers()
        executeDeeplinkIfExists()
        checkNotifications()

        // The visible fragment gets the first chance to handle back; a null result (not a
        // TabInterface) counts as unconsumed, and then the two-press exit logic applies.
        onBackPressedDispatcher.addCallback(this) {
            val consumed = (currentFragment as? TabInterface)?.onBackPressed()
            if (consumed == null || !consumed) {
                if (exit) {
                    finish()
                    // The activity finishes first; 500 ms later the whole process is ended.
                    Handler(Looper.myLooper()!!).postDelayed({
                        exitProcess(0)
                    }, 500)
                } else {
                    Toast.makeText(this@TabActivity, R.string.toast_back_press, Toast.LENGTH_SHORT).show()
                    exit = true
                    Handler(Looper.myLooper()!!).postDelayed({ exit = false }, 3000)
                }
            }
        }
    }

    /**
     * Disposes each subject subscription so the subjects stop calling back into a destroyed
     * activity; clear() leaves the composite reusable.
     */
    override fun onDestroy() {
        super.onDestroy()
        logoutSubscription?.dispose()
        logoutSubscription = null
        finishSubjectSubscription?.dispose()
        finishSubjectSubscription = null
        playerStatusSubscription?.dispose()
        playerStatusSubscription = null
        currentFragment = null
        compositeDisposable.clear()
    }

    //endregion

    //region presenter

    fun calculateScreensToShow() {
        // The three synchronous checks set their flags first; screens are shown only from the
        // achievements success callback, so if that request fails nothing is shown.
        checkShowRateSeriesScreen()
        checkUpgradeScreen()
        checkMiscScreen()

        compositeDisposable.add(App.appComp.noCacheApi.getAchievements().subscribe({ axes ->
            val achievementManager = App.appComp.achievementManager
            // Shadows the field; example: the server returns A, B, C and the manager already holds
            // A, so B and C are added, stored in the field and SHOW_BADGE is set.
            val newAchievements = axes.filter { a -> !achievementManager.contains(a) }

            if (newAchievements.isNotEmpty()) {

                achievementManager.addAchievements(newAchievements)
                homeFragment!!.refreshAchievements()
                this.newAchievements.clear()
                this.newAchievements.addAll(newAchievements)
                screensToShow = screensToShow or SHOW_BADGE
            }
            showPostMeditationScreens()
        }, { }))
    }

    private fun checkShowRateSeriesScreen() {
        // Asks for a series rating only when the whole series was completed and this series id has
        // not been rated yet.
        if (playerFinishObject!!.status == PlayerActivity.PlayerFinishStatus.CompleteAll) {
            if (playerFinishObject!!.type == "Series") {
                val sent = StarFeedbackActivity.alreadySentFeedback(this, playerFinishObject!!.id)
                if (sent) {
                    //already rated this series. do nothing
                } else {
                    screensToShow = screensToShow or SHOW_RATE_SERIES
                }
            }
        }
    }


    private fun checkUpgradeScreen() {
        if (!App.appComp.subscriptionManager.isSubscribing()) {

            // A zero stored count means the screen was never shown; the promo then repeats every 2
            // completions, e.g. last shown at 5, count 6 gives 1 (skip), count 7 gives 2 (show).
            if (App.isHolidayPromotionActive()) {
                //Special offers screen
                val completeCount = CommonPreferenceHelper.getCount(this, "COMPLETE_COUNT")
                val lastNewUserSpecialCount = CommonPreferenceHelper.getInt(this, LAST_PROMO_COUNT, 0)
                if (lastNewUserSpecialCount == 0 || completeCount - lastNewUserSpecialCount >= 2) {
                    screensToShow = screensToShow or SHOW_SUBSCRIPTION_PROMO
                }
            } else {
                //Upgrade screen
                val completeCount = CommonPreferenceHelper.getCount(this, "COMPLETE_COUNT")
                val lastUpgradeCount = CommonPreferenceHelper.getInt(this, LAST_SUBSCRIPTION_COUNT, 0)
                // Same rule with a gap of 7: last shown at 3 and count 10 give 7, so the upgrade
                // screen is flagged.
                if (lastUpgradeCount == 0 || completeCount - lastUpgradeCount >= 7) {
                    screensToShow = screensToShow or SHOW_SUBSCRIPTION
                }
            }

        }
    }


    private fun checkMiscScreen() {
        if (playerFinishObject!!.status == PlayerActivity.PlayerFinishStatus.CompleteAll) {
            if (playerFinishObject!!.type == "Series") {
                // The recommendation screen is flagged only after a full series.
                screensToShow = screensToShow or SHOW_RECOMMENDED
            }
        }

        if (playerFinishObject!!.status == PlayerActivity.PlayerFinishStatus.Complete ||
                playerFinishObject!!.status == PlayerActivity.PlayerFinishStatus.CompleteAll) {

            val completeCount = CommonPreferenceHelper.getCount(this, "COMPLETE_COUNT")
            val lastReminderCount = CommonPreferenceHelper.getInt(this, LAST_REMINDER_COUNT, 0)
            // The reminder screen needs a gap of 10 completions since it was last shown and no
            // reminder already set.
            if ((lastReminderCount == 0 || completeCount - lastReminderCount >= 10) && !App.appComp.reminderManager.isSet(this)) {
                screensToShow = screensToShow or SHOW_REMINDER
            }

            // Rating the app is offered only from the third completion, then every 4: last at 3,
            // count 7 shows again.
            if (completeCount >= 3) {
                val lastRateAppCount = CommonPreferenceHelper.getInt(this, LAST_RATE_APP_COUNT, 0)
                if (lastRateAppCount == 0 || completeCount - lastRateAppCount >= 4) {
                    screensToShow = screensToShow or SHOW_RATE_APP
                }
            }
        }
    }


    private fun checkNotifications() {
        DATE_FORMATTER.timeZone = TimeZone.getTimeZone("UTC")
        // Only initialTrial notifications are handled, and the premium dialog appears only while
        // the parsed expiration still lies in the future.
        this.compositeDisposable.add(App.appComp.noCacheApi.getNewNotifications().subscribe({ notifications ->
            for (notification in notifications) {
                if (notification.notifType == "initialTrial") {
                    val expirationDate = DATE_FORMATTER.parse(notification.notifParams["expirationDate"].toString()) ?: continue
                    if (Calendar.getInstance().time < expirationDate) {
                        App.appComp.dialogManager.showUnlockedPremiumNotification(this, expirationDate)
                    }
                }
            }
        }, { }))
    }

    private fun executeDeeplinkIfExists() {
        // The companion fields are cleared after use so a deeplink runs once; initialDetail is
        // reset right after subscribing, before the response arrives.
        if (initialDetail != null) {
            compositeDisposable.add(App.appComp.api.getSubtopic(initialDetail!!).subscribe({
                DetailActivity.startActivity(this@TabActivity, it)
            }, {  }))
            initialDetail = null
        } else if (openSubscriptionPage) {
            NewSubscriptionActivity.startActivity(this, "Deeplink - Subscription")
            openSubscriptionPage = false
        }
    }
    //endregion

    //region internal


    private fun initFragments(savedInstanceState: Bundle?) {
        // On a fresh start all three fragments are created and added under their tags; after
        // recreation the manager has already restored them, so they are looked up by tag, since
        // adding again would duplicate them.
        val transaction = supportFragmentManager.beginTransaction()
        if (savedInstanceState == null) {
            exploreFragment = ExploreFragment()
            // Only the explore fragment reports page changes, which reach onPageSelected.
            exploreFragment!!.setOnPageChangeListener(this)
            homeFragment = HomeFragment()
            moreFragment = MoreFragment()

            transaction.add(binding.contentContainer.id, exploreFragment!!, EXPLORE_FRAGMENT_TAG)
            transaction.add(binding.contentContainer.id, homeFragment!!, HOME_FRAGMENT_TAG)
            transaction.add(binding.contentContainer.id, moreFragment!!, MORE_FRAGMENT_TAG)
        } else {
            exploreFragment = supportFragmentManager.findFragmentByTag(EXPLORE_FRAGMENT_TAG) as ExploreFragment
            homeFragment = supportFragmentManager.findFragmentByTag(HOME_FRAGMENT_TAG) as HomeFragment
            moreFragment = supportFragmentManager.findFragmentByTag(MORE_FRAGMENT_TAG) as MoreFragment
        }
        // Every fragment starts hidden; show() reveals the selected one.
        transaction.hide(exploreFragment!!)
        transaction.hide(homeFragment!!)
        transaction.hide(moreFragment!!)
        transaction.commit()

        // The list order is explore, home, more; this runs only from onCreate, so nothing is
        // appended twice.
        fragments.add(exploreFragment!!)
        fragments.add(homeFragment!!)
        fragments.add(moreFragment!!)
    }

    private fun prepareObservers() {
        logoutSubscription?.dispose()
        // Logging out sends the user to FirstActivity and closes the tabs.
        logoutSubscription = Subjects.logoutSubject.subscribe({
            FirstActivity.startActivity(this@TabActivity)
            finish()
        }) { }

        finishSubjectSubscription?.dispose()
        finishSubjectSubscription = Subjects.playerFinishSubject.subscribe({ playerFinishObject ->
            this@TabActivity.playerFinishObject = playerFinishObject
            // Zeroing the mask keeps flags from a previous session from carrying over.
            screensToShow = 0
        }, { })

        playerStatusSubscription?.dispose()
        playerStatusSubscription = Subjects.playerStatusPublishSubject.subscribe({ statusObject ->
            if (statusObject.status === PlayerPresenter.PlayStatus.OnFinished) {
                // Switches to home before the post-meditation screens, so their result is seen on
                // that tab.
                binding.bottomBar.selectedItemId = R.id.tab_home
                CommonPreferenceHelper.getCount(this@TabActivity, "COMPLETE_COUNT", true)

                // The 200 ms delay and the null check guard against a finish status arriving
                // before or without a finish object.
                Handler(Looper.myLooper()!!).postDelayed({
                    if (playerFinishObject != null) {
                        calculateScreensToShow()
                    }
                }, 200)
            }
        }, { })
    }

    private fun prepareTabs() {
        // Returning true keeps the tapped item marked as selected.
        binding.bottomBar.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.tab_home -> {
                    show(homeFragment!!)
                    AnalyticsManager.screen(this@TabActivity, "Home")
                }
                R.id.tab_explore -> {
                    show(exploreFragment!!)
                    AnalyticsManager.screen(this@TabActivity, "Explore")
                }
                R.id.tab_more -> {
                    show(moreFragment!!)
                    AnalyticsManager.screen(this@TabActivity, "More")
                }
            }
            updateBottomShadow(it.itemId)
            true
        }
        selectTab(initialTab)
    }

    private fun prepareToolbar(fragment: Fragment) {
        //Notify the tab only once its fragment has been injected.
        val commonFragment = fragment as? CommonFragment
        // onSelected fires only when the fragment reports itself injected; since show calls this
        // twice, an already injected fragment is notified on both calls.
        if (commonFragment?.injected!!) {
            (fragment as? TabInterface)?.onSelected()
        }
    }

    private fun show(newFragment: Fragment) {
        // Reselecting the visible tab does nothing, so no transaction and no onSelected.
        if (currentFragment === newFragment) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            transaction.hide(currentFragment!!)
        }
        transaction.show(newFragment)
        currentFragment = newFragment

        // Allows state loss so a tab switch after state is saved (e.g. from a player event) does
        // not throw; that change may be missing after restore.
        transaction.commitAllowingStateLoss()

        prepareToolbar(newFragment)
        // The second call 50 ms later lets a fragment that was not yet injected on the first call
        // still be notified.
        binding.contentContainer.postDelayed({ prepareToolbar(newFragment) }, 50)
    }

    private fun updateBottomShadow(selectedTab: Int, meditateTabSelection: Int = 0) {
        //Currently a no-op.
    }

    /**
     * Explore sets only source1 and leaves source2 as it was; home and more clear source2.
     */
    private fun updateSource() {
        when (binding.bottomBar.selectedItemId) {
            R.id.tab_home -> {
                AnalyticsManager.source1 = "Home"
                AnalyticsManager.source2 = null
            }
            R.id.tab_explore -> AnalyticsManager.source1 = "Meditate"
            R.id.tab_more -> {
                AnalyticsManager.source1 = "More"
                AnalyticsManager.source2 = null
            }
        }
    }

    /**
     * Each launched screen stores the current completion count under its key, which the check
     * methods later compare against.
     */
    private fun showPostMeditationScreens() {
        val completeCount = CommonPreferenceHelper.getCount(this, "COMPLETE_COUNT")

        // Infix and binds tighter than ==, so this tests one bit: mask 0x28 and 0x20 gives 0x20,
        // so the rating popup shows.
        if (screensToShow and SHOW_RATE_APP == SHOW_RATE_APP) {
            CommonPreferenceHelper.saveInt(this, completeCount, LAST_RATE_APP_COUNT)
            showRatingPopup(playerFinishObject!!.type, playerFinishObject!!.title, playerFinishObject!!.subtitle)
        }

        val showFromRateSeries = screensToShow and SHOW_RATE_SERIES == SHOW_RATE_SERIES
        val showSubscription = screensToShow and SHOW_SUBSCRIPTION_PROMO == SHOW_SUBSCRIPTION_PROMO
        val showUpgrade = screensToShow and SHOW_SUBSCRIPTION == SHOW_SUBSCRIPTION
        val showTrial = screensToShow and SHOW_TRIAL == SHOW_TRIAL
        val cameFromBadge = screensToShow and SHOW_BADGE == SHOW_BADGE

        // Recommendation takes precedence; the reminder opens, and its counter is saved, only when
        // no recommendation is flagged.
        if (screensToShow and SHOW_RECOMMENDED == SHOW_RECOMMENDED) {
            RecommendationActivity.startActivity(this, playerFinishObject!!.id)
        } else if (screensToShow and SHOW_REMINDER == SHOW_REMINDER) {
            CommonPreferenceHelper.saveInt(this, completeCount, LAST_REMINDER_COUNT)
            ReminderActivity.startActivity(this, "Player")
        }

        // Subscription screens are skipped only when both the series rating and a badge are due;
        // otherwise promo, trial and upgrade are tried in that order and at most one opens.
        if (!showFromRateSeries || !cameFromBadge) {
            if (showSubscription) {
                CommonPreferenceHelper.saveInt(this, completeCount, LAST_PROMO_COUNT)
                PromoSubscriptionActivity.startActivity(this)
            } else if (showTrial) {
                CommonPreferenceHelper.saveInt(this, completeCount, LAST_TRIAL_COUNT)
                PostMeditationTrialActivity.startActivity(this)
            } else if (showUpgrade) {
                CommonPreferenceHelper.saveInt(this, completeCount, LAST_SUBSCRIPTION_COUNT)
                PostMeditationSubscriptionActivity.startActivity(this)
            }
        }

        if (cameFromBadge) {
            showBadgesWonPopup(newAchievements)
        }

        // The default screen is told whether a series rating follows, through the negated flag.
        showPostMeditationDefaultScreen(playerFinishObject!!, !showFromRateSeries)

        if (showFromRateSeries) {
            StarFeedbackActivity.startActivity(this, playerFinishObject!!.title, playerFinishObject!!.subtitle, playerFinishObject!!.type, playerFinishObject!!.id)
        }
    }

    //endregion

    //region listener
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Reports the visible tab's screen again on each resume and refreshes the analytics source.
     */
    override fun onResume() {
        super.onResume()
        when (binding.bottomBar.selectedItemId) {
            R.id.tab_home -> AnalyticsManager.screen(this@TabActivity, "Home")
            R.id.tab_explore -> AnalyticsManager.screen(this@TabActivity, "Explore")
            R.id.tab_more -> AnalyticsManager.screen(this@TabActivity, "More")
        }
        updateSource()
    }

    override fun onPageSelected(position: Int) {
        updateBottomShadow(binding.bottomBar.selectedItemId, position)
    }

    override fun selectTab(index: Int) {
        // 1 maps to home, 2 to more, and any other value, including the default 0, to explore.
        val id = when(index) {
            1 -> R.id.tab_home
            2 -> R.id.tab_more
            else -> R.id.tab_explore
        }
        // Setting the id runs the bottom-bar listener, which shows the matching fragment.
        binding.bottomBar.selectedItemId = id
        updateBottomShadow(id)
        updateSource()
    }
    //endregion

    companion object {

        /**
         * Distinct powers of two, so flags combine with or and are tested with and without
         * overlap.
         */
        private val SHOW_RATE_SERIES = 0x01
        private val SHOW_SUBSCRIPTION = 0x02
        private val SHOW_BADGE = 0x04
        private val SHOW_RECOMMENDED = 0x08
        private val SHOW_REMINDER = 0x10
        private val SHOW_RATE_APP = 0x20
        private val SHOW_SUBSCRIPTION_PROMO = 0x40
        private val SHOW_TRIAL = 0x80

        /**
         * Preference keys holding the completion count at which each screen was last shown; the
         * stored text, including its casing, is what identifies saved values.
         */
        private val LAST_PROMO_COUNT = "LAST_NEW_USER_SPECIAL_COUNT"
        private val LAST_SUBSCRIPTION_COUNT = "LAST_SUBSCRIPTION_COUNT"
        private val LAST_TRIAL_COUNT = "LAST_TRIAL_COUNT"
        private val LAST_REMINDER_COUNT = "LAST_REMINDER_COUNT"
        private val LAST_RATE_APP_COUNT = "LaST_RATE_APP_COUNT"

        /**
         * Set by callers before launching and read in onCreate; initialDetail and
         * openSubscriptionPage are reset once consumed.
         */
        var initialTab = 0
        var initialDetail: String? = null
        var initialTopic: String? = null

        var openSubscriptionPage: Boolean = false

        /**
         * SINGLE_TOP reuses an instance already on top of the stack; on first login
         * non-subscribers get the trial screen and subscribers the new-series check, then
         * onboarding recommendations and the reminder screen are started as well.
         */
        fun startActivity(activity: Activity, firstLogin: Boolean = false, subtopicId: String = "") {

            fun checkNewSeries() {
                // Needs a looper on the calling thread; the new-series check runs 1 second after
                // the tabs are started.
                Handler(Looper.myLooper()!!).postDelayed({
                    RecommendationActivity.showNewSeries(activity)
                }, 1000)
            }

            val intent = Intent(activity, TabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            if (firstLogin) {
                if (!App.appComp.subscriptionManager.isSubscribing()) {
                    //Initial trial
                    TrialActivity.startActivity(activity, true)
                } else {
                    checkNewSeries()
                }
                OnboardingRecommendationActivity.startActivity(activity, subtopicId)
                ReminderActivity.startActivity(activity, "Signup")
            } else {
                checkNewSeries()
            }
        }
    }
}
