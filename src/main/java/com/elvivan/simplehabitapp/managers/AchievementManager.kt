/*
 * Stores earned achievements in the default Realm, keyed by badge file name, and reads them back.
 * addAchievement upserts one record per file name inside its own write transaction.
 * addAchievements feeds server achievements through it one at a time, so each gets a separate
 * transaction. contains checks whether a file name is already stored, and allAchievements returns
 * every record ordered by achievement date.
 */
package com.elvivan.simplehabitapp.managers

import com.elvivan.simplehabitapp.models.realm.Achievement
import com.elvivan.simplehabitapp.models.response.UserAchievement
import io.realm.Realm
import io.realm.Sort
import java.util.Date

class AchievementManager {

    private val realm: Realm

    init {
        realm = Realm.getDefaultInstance()
    }

    /**
     * Because the object is created with fileName as its key, a second call with the same name
     * overwrites date, value and type instead of adding a row.
     */
    fun addAchievement(fileName: String, date: Date?, value: Int?, achievementType: String?) {

        realm.beginTransaction()

        var achievement: Achievement? = realm.where<Achievement>(Achievement::class.java)
                .equalTo("fileName", fileName).findFirst()
        if (achievement == null) {
            achievement = realm.createObject(Achievement::class.java, fileName)

        }

        achievement!!.achieveDate = date
        achievement.value = value
        achievement.achievementType = achievementType

        realm.commitTransaction()

    }

    fun addAchievements(achievements: List<UserAchievement>) {

        for (achievement in achievements) {

            addAchievement(achievement.badgeImage, achievement.achieveDate, achievement.value, achievement.achievementType)

        }

    }

    fun contains(achievement: UserAchievement): Boolean {

        return realm.where<Achievement>(Achievement::class.java)
                .equalTo("fileName", achievement.badgeImage).findFirst() != null

    }

    val allAchievements: List<Achievement>
        get() {
            val results = realm.where<Achievement>(Achievement::class.java)
                    .findAll()
                    .sort("achieveDate", Sort.ASCENDING)

            return results
        }
}
