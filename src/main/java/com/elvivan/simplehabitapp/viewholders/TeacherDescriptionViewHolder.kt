/*
 * Shows a teacher's detail header: image, description, a follow/listen stats line and a follow
 * toggle. setTeacher stores the id, fills the image and text, and starts two requests whose
 * results call updateStats and updateFollowState. The follow button reads its own label to pick
 * follow or unfollow, sends the request, and on success flips the label and moves the cached
 * follower count by one. follows and listens hold the last counts shown, so that step can adjust
 * them without fetching again.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.app.App
import com.elvivan.simplehabitapp.databinding.LayoutTeacherDetailDescriptionBinding
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.ext.load
import com.elvivan.simplehabitapp.models.request.FollowTeacherRequest

class TeacherDescriptionViewHolder(private val binding: LayoutTeacherDetailDescriptionBinding,
                                   private val context: Context
                                   ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by setTeacher and sent with every follow or unfollow request from this holder.
     */
    private var teacherId: String = ""
    internal var follows: Long = 0
    internal var listens: Long = 0

    init {
        initListeners()
    }

    /**
     * Called once from init, so the listeners persist across rebinds and read the current
     * teacherId when clicked.
     */
    private fun initListeners() {
        binding.readMoreButton.setOnClickListener {
            // Read more removes the line limit and ellipsis, then hides its own container so the
            // text stays expanded.
            binding.descriptionTextView.maxLines = Integer.MAX_VALUE
            binding.descriptionTextView.ellipsize = null
            binding.readMoreButtonContainer.visibility = View.GONE
        }

        binding.followButton.setOnClickListener {
            // The button label is the follow state: if it shows follow_action the tap follows,
            // otherwise it unfollows. This depends on updateFollowState having set the label.
            val follow = binding.followButton.text == context.getString(R.string.follow_action)
            App.appComp.noCacheApi.followTeacher(FollowTeacherRequest(teacherId, follow))
                .subscribe({ response ->
                    if (response.success) {
                        updateFollowState(follow)
                        // Example: with follows 10 and listens 5, a successful follow gives
                        // updateStats(11, 5); unfollowing from 1 gives 0, which hides the stats
                        // line.
                        if (follow) {
                            updateStats(follows + 1, listens)
                        } else {
                            updateStats(follows - 1, listens)
                        }
                    }
                }, {})
        }
    }

    internal fun updateFollowState(following: Boolean) {
        if (following) {
            binding.followImageView.setImageResource(R.drawable.ic_round_button_opaque_long)
            binding.followButton.text = context.getString(R.string.unfollow_action)
        } else {
            binding.followImageView.setImageResource(R.drawable.ic_round_button)
            binding.followButton.text = context.getString(R.string.follow_action)
        }
    }

    internal fun updateStats(follows: Long, listens: Long) {
        this.follows = follows
        this.listens = listens
        // The line shows only when both counts are positive; follows 3 with listens 0 hides it.
        if (follows <= 0 || listens <= 0) {
            binding.teacherStats.visibility = View.GONE
        } else {
            binding.teacherStats.text = context.getString(R.string.teacher_stats_text, follows, listens)
            binding.teacherStats.visibility = View.VISIBLE
        }
    }

    fun setTeacher(teacher: Teacher) {
        teacherId = teacher._id
        binding.teacherImage.load(teacherId.imageUrl(), darken = true)
        binding.descriptionTextView.text = teacher.description
        //Update stats
        App.appComp.api.getTeacherStats(teacherId).subscribe({ response ->
                updateStats(response.follows, response.listens)
        }, {})
        //Update follow/unfollow button
        App.appComp.noCacheApi.isFollowingTeacher(teacherId).subscribe({ response ->
            updateFollowState(response.following)
        }, {})

    }

    companion object {
        fun create(context: Context, parent: ViewGroup?): TeacherDescriptionViewHolder {
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = LayoutTeacherDetailDescriptionBinding.inflate(inflater, parent, false)
            return TeacherDescriptionViewHolder(binding, context)
        }
    }
}
