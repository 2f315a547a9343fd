/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_subscription_sharktank that SharkTankSubscriptionFragment reads, looked up by id on the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_subscription_sharktank

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvivan.simplehabitapp.R

val Fragment.titleTextView: TextView get() = view!!.findViewById(R.id.titleTextView)
val Fragment.priceTextView: TextView get() = view!!.findViewById(R.id.priceTextView)
val Fragment.originalPriceTextView: TextView get() = view!!.findViewById(R.id.originalPriceTextView)
val Fragment.upgradeButton: Button get() = view!!.findViewById(R.id.upgradeButton)
val Fragment.skipButton: Button get() = view!!.findViewById(R.id.skipButton)
