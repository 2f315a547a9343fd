/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout layout_title_subtitle_switch that SettingsTitleSubtitleSwitchViewHolder reads, looked up by id on the view they are read from.
 */
package kotlinx.android.synthetic.main.layout_title_subtitle_switch.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.elvivan.simplehabitapp.R

val View.reminderSwitch: SwitchCompat get() = findViewById(R.id.reminderSwitch)
val View.containerButton: LinearLayout get() = findViewById(R.id.containerButton)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.subtitleTextView: TextView get() = findViewById(R.id.subtitleTextView)
