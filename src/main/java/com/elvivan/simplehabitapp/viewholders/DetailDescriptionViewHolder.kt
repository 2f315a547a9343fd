/*
 * Shows a subtopic's description with a one-way "read more" expander and, when the subtopic has
 * teacher info, a tappable teacher row. The factory inflates the binding, and init wires both
 * click listeners once. setSubtopic fills text and image on each bind and stores the teacher that
 * the row's listener later passes to TeacherClickBehavior. hideReadMoreIfNeeded reads the text
 * view's layout, so it only acts once the text has been laid out.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutDetailDescription2Binding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.views.behaviors.TeacherClickBehavior

class DetailDescriptionViewHolder(
    private val context: Context,
    view: View,
    private val binding: LayoutDetailDescription2Binding,
    private val teacherClickBehavior: TeacherClickBehavior
) : RecyclerView.ViewHolder(view) {

    /**
     * Property initializers run in declaration order, so `teacher` is set to null after this
     * block; that is harmless because the listeners read it only when clicked.
     */
    init {
        initListeners()
    }

    /**
     * Assigned by setSubtopic in the same step that makes the teacher row visible.
     */
    var teacher: Teacher? = null

    private fun initListeners() {
        // Lifting maxLines to Integer.MAX_VALUE and clearing ellipsize shows the full text. The
        // container is then hidden, and nothing here collapses the text again.
        binding.readMoreButton.setOnClickListener {
            binding.descriptionTextView.maxLines = Integer.MAX_VALUE
            binding.descriptionTextView.ellipsize = null
            binding.readMoreButtonContainer.visibility = View.GONE
        }

        binding.teacherContainer.setOnClickListener {
            // Taps are dropped while NetworkManager reports no network, so the teacher action runs
            // only when online.
            if (NetworkManager.isNetworkAvailable(context)) {
                teacherClickBehavior.clickTeacher(teacher!!)
            }
        }
    }

    fun hideReadMoreIfNeeded() {

        // The read more button is only needed while the last line is ellipsized

        val layout = binding.descriptionTextView.layout
        // The layout is null until the TextView has been measured, and then the button stays as it
        // is. Example: 4 lines with an ellipsis count of 0 on line index 3 means the text fits, so
        // the button is hidden.
        if (layout != null) {
            val lines = layout.lineCount
            if (lines > 0) {
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                if (ellipsisCount == 0) {
                    binding.readMoreButtonContainer.visibility = View.GONE
                }
            }
        }
    }

    fun setSubtopic(subtopic: Subtopic) {

        binding.descriptionTextView.text = subtopic.description

        // With numberOfDays of 1 or less, the label keeps whatever text it already has.
        if(subtopic.numberOfDays > 1) {
            binding.sessionTextView.text = context.getString(R.string.sessions)
        }

        if(subtopic.teacherInfo != null) {

            teacher = subtopic.teacherInfo

            binding.teacherContainer.visibility = View.VISIBLE
            binding.teacherNameTextView.text = subtopic.teacherInfo!!.name

            val downloadManager = App.appComp.downloadManager
            // For a subtopic the download manager reports as offline, the teacher image is loaded
            // from the downloaded file keyed by the teacher id. Otherwise it comes from the URL
            // built from that id.
            if(downloadManager.isOffline(context, subtopic)) {
                binding.teacherImage.load(downloadManager.getDownloadedFilePath(context,subtopic.teacherInfo!!._id), true)
            } else {
                binding.teacherImage.load(subtopic.teacherInfo!!._id.imageUrl(), true)
            }
        }

    }

    companion object {
        /**
         * Inflating with attachToRoot false leaves attaching the view to RecyclerView.
         */
        fun create(context: Context, parent: ViewGroup?, teacherClickBehavior: TeacherClickBehavior): DetailDescriptionViewHolder {
            val binding = LayoutDetailDescription2Binding.inflate(LayoutInflater.from(context), parent, false)
            return DetailDescriptionViewHolder(context, binding.root, binding, teacherClickBehavior)
        }
    }
}
