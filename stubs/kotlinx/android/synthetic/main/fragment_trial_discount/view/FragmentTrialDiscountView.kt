/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_trial_discount that TrialDiscountFragment reads, looked up by id on the view they are read from.
 */
package kotlinx.android.synthetic.main.fragment_trial_discount.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R

val View.closeButton: ImageView get() = findViewById(R.id.closeButton)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
