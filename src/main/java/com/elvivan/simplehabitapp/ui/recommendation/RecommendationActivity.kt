/*
 * Opens the recommendation screen in one of two modes and supplies RecommendationFragment as its
 * content. Callers either pass a subtopic id for related contents, or use showNewSeries, which
 * fetches the new-series topic first. Each path stores a RecommendationType under "type" plus that
 * mode's own extra, and these are the keys RecommendationFragment later reads from its arguments.
 */
package com.elvivan.simplehabitapp.ui.recommendation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

class RecommendationActivity: FragmentContainerActivity() {

    enum class RecommendationType {
        RelatedContents, NewSeries
    }

    companion object {
        fun startActivity(activity: Activity, subtopicId: String) {
            val intent = Intent(activity, RecommendationActivity::class.java)
            intent.putExtra("subtopicId", subtopicId)
            // Stored as the enum itself, because the fragment casts the "type" value straight back
            // to RecommendationType.
            intent.putExtra("type", RecommendationType.RelatedContents)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right_to_left,
                    R.anim.slide_out_right_to_left)
        }

        fun showNewSeries(context: Context) {
            App.getAppComp().api.getNewSeries()
                    .subscribe({
                        // An empty new-series topic opens nothing, so in this mode the screen
                        // never appears with zero tiles.
                        if (it.subtopics.size == 0) return@subscribe

                        val intent = Intent(context, RecommendationActivity::class.java)
                        intent.putExtra("type", RecommendationType.NewSeries)
                        intent.putExtra("topic", it)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(intent)
                    }, {

                    })
        }
    }

    override fun getFragment(): CommonFragment {
        return RecommendationFragment()
    }

    /**
     * Runs super.finish first and then sets the closing transition, so this screen slides out
     * while the one below stays in place.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay,
                R.anim.slide_out_right_to_left)
    }
}
