/*
 * Provides a lazy view-binding delegate for activities and a base class whose helpers open the
 * rating dialog, one badge screen per achievement and the post-meditation screen. The rating
 * dialog reports each button press to AnalyticsManager. The post-meditation helpers pass
 * ValueContainer.name together with either a Subtopic or a plain title and subtitle.
 */
package com.elvivan.simplehabitapp.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.databinding.LayoutRatingPopupBinding
import com.elvivan.simplehabitapp.managers.AnalyticsManager
import com.elvivan.simplehabitapp.managers.ValueContainer
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject
import com.elvivan.simplehabitapp.models.response.UserAchievement
import com.elvivan.simplehabitapp.ui.badge.BadgeAchievedActivity
import com.elvivan.simplehabitapp.ui.postmed.PostMeditationActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding on first access using the activity's layoutInflater.
 * LazyThreadSafetyMode.NONE skips locking, so the property should be read only from the main
 * thread.
 */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

/**
 * Base of the app's activities: the popups and screens shown after a meditation.
 */
abstract class ElviVanActivity : AppCompatActivity() {

    fun showRatingPopup(type: String, title: String, subtitle: String) {
        val binding = LayoutRatingPopupBinding.inflate(layoutInflater)
        binding.title.text = getString(R.string.rating_popup_title, title)
        val dialog = AlertDialog.Builder(this).setView(binding.root).create()
        // Every button dismisses the dialog. The positive button also tries to open the store page
        // for this package; on a device with no handler for market: links, nothing opens.
        binding.btnPositive.setOnClickListener {
            AnalyticsManager.submitRatingPopup(this, true)
            dialog.dismiss()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
            }
        }
        binding.btnNegative.setOnClickListener {
            AnalyticsManager.submitRatingPopup(this, false)
            dialog.dismiss()
        }
        binding.doNotAskButton.setOnClickListener {
            AnalyticsManager.clickRatingDoNotAsk(this)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showBadgesWonPopup(achievements: List<UserAchievement>) {
        // Starts one BadgeAchievedActivity per achievement, in list order; an empty list shows
        // nothing.
        for (achievement in achievements) {
            BadgeAchievedActivity.startActivity(this, achievement.badgeImage)
        }
    }

    fun showPostMeditationDefaultScreen(playerFinishObject: PlayerFinishObject, isFirst: Boolean) {
        val subtopic = playerFinishObject.obj
        // When the finished item is a Subtopic, the Subtopic overload is used; otherwise the
        // object's own title and subtitle are passed on.
        if (subtopic is Subtopic) {
            showPostMeditationDefaultScreen(subtopic, isFirst)
        } else {
            PostMeditationActivity.startActivity(this, ValueContainer.name, playerFinishObject.title,
                    playerFinishObject.subtitle, isFirst)
        }
    }

    fun showPostMeditationDefaultScreen(subtopic: Subtopic, isFirst: Boolean) {
        PostMeditationActivity.startActivity(this, ValueContainer.name, subtopic, isFirst)
    }
}
