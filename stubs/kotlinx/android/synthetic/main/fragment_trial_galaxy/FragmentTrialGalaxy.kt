/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_trial_galaxy that TrialGalaxyFragment reads, looked up by id on the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_trial_galaxy

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvivan.simplehabitapp.R

val Fragment.closeButton: ImageView get() = view!!.findViewById(R.id.closeButton)
val Fragment.footerTextView: TextView get() = view!!.findViewById(R.id.footerTextView)
val Fragment.upgradeButton: Button get() = view!!.findViewById(R.id.upgradeButton)
val Fragment.skipButton: Button get() = view!!.findViewById(R.id.skipButton)
