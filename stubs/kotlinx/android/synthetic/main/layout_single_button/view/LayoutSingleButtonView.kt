/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout layout_single_button that SingleButtonViewHolder reads, looked up by id on the view they are read from.
 */
package kotlinx.android.synthetic.main.layout_single_button.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvivan.simplehabitapp.R

val View.buttonContainer: RelativeLayout get() = findViewById(R.id.buttonContainer)
val View.iconView: ImageView get() = findViewById(R.id.iconView)
val View.buttonTextView: TextView get() = findViewById(R.id.buttonTextView)
