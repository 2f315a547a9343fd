/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_seven_trial that SevenDayTrialFragment reads, looked up by id on the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_seven_trial

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvivan.simplehabitapp.R

val Fragment.cyberWeekBadge: TextView get() = view!!.findViewById(R.id.cyberWeekBadge)
val Fragment.priceContainer2: LinearLayout get() = view!!.findViewById(R.id.priceContainer2)
val Fragment.priceTextView: TextView get() = view!!.findViewById(R.id.priceTextView)
val Fragment.originalPriceTextView: TextView get() = view!!.findViewById(R.id.originalPriceTextView)
val Fragment.startFreeTrialButton: Button get() = view!!.findViewById(R.id.startFreeTrialButton)
val Fragment.skipForNowButton: Button get() = view!!.findViewById(R.id.skipForNowButton)
