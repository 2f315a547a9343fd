/*
 * Home screen contract that combines loading and messages with subtopic clicks, and receives stats
 * and achievements to show.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.models.realm.Achievement
import com.elvivan.simplehabitapp.models.response.ChallengeGoal
import com.elvivan.simplehabitapp.views.behaviors.SubtopicClickBehavior

interface HomeView: LoadingMessageView, SubtopicClickBehavior {
    fun showStats(min: Long, sessions: Long, streak: Long)
    /**
     * Takes two lists: achievements already stored and challenge goals not yet reached.
     */
    fun showAchievements(achievements: List<Achievement>, futureAchievements: List<ChallengeGoal>)
}
