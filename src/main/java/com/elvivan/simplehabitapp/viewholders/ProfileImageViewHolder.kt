/*
 * Shows a profile picture and a name in a RecyclerView row. setImageUrl loads the image as a
 * circle and toggles the `profile` view by outcome: hidden once loading completes, shown if it
 * fails. The factory inflates the binding and passes its root as the holder's view.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elvivan.simplehabitapp.databinding.LayoutProfileImageBinding
import com.elvivan.simplehabitapp.ext.load

class ProfileImageViewHolder(view: View,
                             private val binding: LayoutProfileImageBinding) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(context: Context, parent: ViewGroup?): ProfileImageViewHolder {
            val binding =
                LayoutProfileImageBinding.inflate(LayoutInflater.from(context), parent, false)

            return ProfileImageViewHolder(binding.root, binding)
        }
    }

    /**
     * The `profile` view's visibility is only changed by these callbacks, so it keeps its layout
     * state until a load finishes.
     */
    fun setImageUrl(url: String) {
        binding.profileImage.load(
            url,
            circle = true,
            completeCallback = {
                binding.profile.visibility = View.GONE
            },
            errorCallback = {
                binding.profile.visibility = View.VISIBLE
            }
        )
    }

    fun setName(name: String) {
        binding.profileNameTextView.text = name
    }
}
