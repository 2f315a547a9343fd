/*
 * Launches a screen hosting DayHistoryFragment for one day, sending the Date as epoch milliseconds
 * under the "date" extra.
 */
package com.elvivan.simplehabitapp.ui.history

import android.content.Context
import android.content.Intent

import com.elvivan.simplehabitapp.ui.activities.FragmentContainerActivity
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment

import java.util.Date

class DayHistoryActivity : FragmentContainerActivity() {

    companion object {

        fun startActivity(context: Context, date: Date) {
            val intent = Intent(context, DayHistoryActivity::class.java)
            intent.putExtra("date", date.time)
            // If this activity is already in the task, the activities above it are closed instead
            // of another copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): CommonFragment {
        return DayHistoryFragment()
    }
}
