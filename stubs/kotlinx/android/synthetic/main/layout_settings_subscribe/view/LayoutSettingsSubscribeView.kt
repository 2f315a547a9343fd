/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout layout_settings_subscribe that SettingsTitleSubtitleToggleViewHolder reads, looked up by id on the view they are read from.
 */
package kotlinx.android.synthetic.main.layout_settings_subscribe.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elvivan.simplehabitapp.R

val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.textView: TextView get() = findViewById(R.id.textView)
val View.subscribeButton: Button get() = findViewById(R.id.subscribeButton)
