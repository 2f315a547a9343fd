/*
 * Shows a download switch and label, reports only user-driven toggles to DownloadBehavior, and
 * reflects a DownloadState pushed in from outside. init tints the switch track and installs the
 * listeners. The `touched` flag is shared by the touch listener, the checked-change listener and
 * setState. It separates a user toggle from a programmatic change to isChecked, so outside state
 * should be applied through setState.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutDownloadToggleBinding
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.views.behaviors.DownloadBehavior

class DownloadToggleViewHolder(
    val context: Context,
    private val binding: LayoutDownloadToggleBinding,
    view: View,
    private val downloadBehavior: DownloadBehavior
    ): RecyclerView.ViewHolder(view) {

    init {
        prepareTheme()
        prepareListeners()
    }

    /**
     * Set by any touch on the switch and cleared when a checked change consumes it; a touch that
     * changes nothing leaves it true.
     */
    private var touched: Boolean = false

    private fun prepareListeners() {
        binding.downloadSwitch.setOnTouchListener { _, _ ->
            touched = true
            // Returning false leaves the touch unconsumed, so the switch still toggles normally.
            false
        }

        binding.downloadSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(touched) {
                touched = false
                downloadBehavior.clickDownload(isChecked)
            }
        }
    }

    private fun prepareTheme() {

        // 76 of 255 is about 30% opacity, applied to the activated color for the checked track and
        // to the normal color otherwise.
        val alpha30Color = ColorUtils.setAlphaComponent(ViewUtils.getThemeAttrColor(context, R.attr.colorControlActivated), 76)
        val alpha30DisabledColor = ColorUtils.setAlphaComponent(ViewUtils.getThemeAttrColor(context, R.attr.colorControlNormal), 76)

        // ColorStateList uses the first matching state set, and the empty set matches any state,
        // so it acts as the unchecked fallback.
        val states =
                arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                )
        val colors =
                intArrayOf(
                        alpha30Color,
                        alpha30DisabledColor
                )

        val switchTrackTintList = ColorStateList(states, colors);
        DrawableCompat.setTintList(binding.downloadSwitch.trackDrawable, switchTrackTintList);
    }

    fun setState(state: DownloadState) {
        // The flag is saved and restored so that a pending user touch survives this programmatic
        // isChecked write. If isChecked already equals the new value, no change listener fires at
        // all.
        val wasTouched = touched
        touched = false
        when(state) {
            DownloadState.NONE -> {
                binding.downloadTextView.text = "Download"
                binding.downloadSwitch.isChecked = false
            }
            DownloadState.DOWNLOADING -> {
                binding.downloadTextView.text = "Downloading..."
                binding.downloadSwitch.isChecked = true
            }
            DownloadState.DOWNLOADED -> {
                binding.downloadTextView.text = "Downloaded"
                binding.downloadSwitch.isChecked = true
            }
        }
        touched = wasTouched
    }

    companion object {
        fun create(context: Context, parent: ViewGroup?, downloadBehavior: DownloadBehavior): DownloadToggleViewHolder {
            // Inflates without attaching to the parent, which is left to RecyclerView.
            val binding = LayoutDownloadToggleBinding.inflate(LayoutInflater.from(context), parent, false)
            return DownloadToggleViewHolder(context,
                binding,
                binding.root,
                downloadBehavior
            )
        }
    }
}
