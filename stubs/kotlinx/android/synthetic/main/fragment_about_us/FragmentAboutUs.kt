/*
 * Stands in for the Kotlin synthetics plugin (kotlinx.android.synthetic, gone since Kotlin 1.8): the views
 * of layout fragment_about_us that AboutUsFragment reads, looked up by id on the fragment's view.
 */
package kotlinx.android.synthetic.main.fragment_about_us

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.elvivan.simplehabitapp.R

val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
