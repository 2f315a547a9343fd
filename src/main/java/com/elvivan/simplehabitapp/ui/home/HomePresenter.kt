/*
 * Drives the home screen by pushing listening stats and achievements to the view on start, then
 * subscribing to a streak-badge request and to player status events. Badge results replace the
 * stored streak goals and re-render achievements along with the next goals to earn. Finish or stop
 * events re-read the stats. Both subscriptions share one CompositeDisposable that is cleared on
 * stop, so each start subscribes again.
 */
package com.elvivan.simplehabitapp.ui.home

import android.util.Log

import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.di.module.ComponentContainer
import com.elvivan.simplehabitapp.managers.DataManager
import com.elvivan.simplehabitapp.managers.Subjects
import com.elvivan.simplehabitapp.models.realm.Achievement
import com.elvivan.simplehabitapp.models.response.ChallengeGoal
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import com.elvivan.simplehabitapp.ui.presenters.Presenter
import com.elvivan.simplehabitapp.views.HomeView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class HomePresenter(cm: ComponentContainer) : Presenter<HomeView>(cm) {

    @Inject lateinit var dataManager : DataManager

    private val streakAchievements = ArrayList<ChallengeGoal>()
    private val compositeDisposable = CompositeDisposable()


    init {
        // Fills the lateinit field; reading it before this runs throws.
        App.appComp.inject(this)
    }

    override fun onPresenterStart() {

        refreshStats()
        refreshAchievements()
        prepareStreakBadges()
        prepareStatusChange()
    }

    override fun onPresenterStop() {
        super.onPresenterStop()
        // clear rather than dispose keeps the container usable for the next start.
        compositeDisposable.clear()
    }

    fun refreshAchievements(){
        val allAchievements = cm.achievementManager.allAchievements
        viewMethod?.showAchievements(allAchievements, getFutureAchievements(allAchievements))
    }

    private fun prepareStreakBadges() {

        val subscribe = cm.api.getAllStreakBadges().subscribe(
                {
                    // Clearing first stops a repeated start from duplicating goals.
                    streakAchievements.clear()
                    streakAchievements.addAll(it)
                    refreshAchievements()
                },
                {
                    Log.i("Home Presenter Error, ", it.toString())
                }
        )

        compositeDisposable.add(subscribe)

    }

    // Streak goals not yet earned, lowest goal first, at most three
    private fun getFutureAchievements(currentAchievements : List<Achievement>) : List<ChallengeGoal>{
        val goalList = ArrayList<ChallengeGoal>()

        for (goal in streakAchievements){
            val results = ArrayList<Achievement>()
            for (achievement in currentAchievements){
                // A goal counts as earned when an achievement's fileName equals its image.
                if (achievement.fileName == goal.image) results.add(achievement)
            }

            if (results.isEmpty()) goalList.add(goal)
        }

        if (goalList.size > 1) goalList.sortBy { it.goal }

        // Example: unearned goals 30, 7, 14, 3, 60 sort to 3, 7, 14, 30, 60 and return 3, 7, 14.
        if (goalList.size > 3) return goalList.subList(0, 3)
        else return goalList
    }

    private fun refreshStats() {
        viewMethod?.let {
            val context = it.getContext()
            // The !! throws if the view returns a null context.
            it.showStats(cm.statusManager.getCurrentMinutes(context!!), cm.statusManager.getSessions(context), cm.statusManager.getDayStreak(context))
        }
    }

    private fun prepareStatusChange() {
        val subscribe = Subjects.playerStatusPublishSubject.subscribe(
                {
                    // Other statuses are ignored; only a finished or stopped session changes the
                    // stats.
                    if (it.status == PlayerPresenter.PlayStatus.OnFinished || it.status == PlayerPresenter.PlayStatus.OnStop){
                        refreshStats()
                    }
                },
                {
                    Log.i("Home Presenter Error, ", it.toString())
                }
        )

        compositeDisposable.add(subscribe)
    }


}
