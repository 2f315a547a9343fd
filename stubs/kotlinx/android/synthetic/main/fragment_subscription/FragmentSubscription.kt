/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_subscription that SubscriptionFragment reads, looked up by id on the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_subscription

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.elvivan.simplehabitapp.R

/**
 * The synthetics plugin caches each view it finds and gives null while the fragment has no view;
 * these getters call findViewById on every read and throw NullPointerException when view is null.
 */
val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
val Fragment.headerContainer: RelativeLayout get() = view!!.findViewById(R.id.headerContainer)
val Fragment.subscriptionHeaderImageView: ImageView get() = view!!.findViewById(R.id.subscriptionHeaderImageView)
val Fragment.priceContainer: LinearLayout get() = view!!.findViewById(R.id.priceContainer)
val Fragment.monthlyButton: LinearLayout get() = view!!.findViewById(R.id.monthlyButton)
val Fragment.monthlyRadioButton: RadioButton get() = view!!.findViewById(R.id.monthlyRadioButton)
val Fragment.monthlyPriceText: TextView get() = view!!.findViewById(R.id.monthlyPriceText)
val Fragment.monthlyOriginalPriceText: TextView get() = view!!.findViewById(R.id.monthlyOriginalPriceText)
val Fragment.yearlyButton: LinearLayout get() = view!!.findViewById(R.id.yearlyButton)
val Fragment.yearlyRadioButton: RadioButton get() = view!!.findViewById(R.id.yearlyRadioButton)
val Fragment.yearlyPriceText: TextView get() = view!!.findViewById(R.id.yearlyPriceText)
val Fragment.yearlyOriginalPriceText: TextView get() = view!!.findViewById(R.id.yearlyOriginalPriceText)
val Fragment.lifeTimeButton: LinearLayout get() = view!!.findViewById(R.id.lifeTimeButton)
val Fragment.lifeTimeRadioButton: RadioButton get() = view!!.findViewById(R.id.lifeTimeRadioButton)
val Fragment.lifeTimePriceText: TextView get() = view!!.findViewById(R.id.lifeTimePriceText)
val Fragment.lifetimeOriginalPriceText: TextView get() = view!!.findViewById(R.id.lifetimeOriginalPriceText)
val Fragment.subscribeButton: Button get() = view!!.findViewById(R.id.subscribeButton)
