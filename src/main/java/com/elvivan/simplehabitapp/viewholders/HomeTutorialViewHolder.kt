/*
 * Holds the home tutorial row, a layout whose image view shows a tutorial picture.
 */
package com.elvivan.simplehabitapp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvivan.simplehabitapp.R
import com.elvivan.simplehabitapp.databinding.LayoutHomeTutorialBinding

class HomeTutorialViewHolder(view: View, private val binding: LayoutHomeTutorialBinding): RecyclerView.ViewHolder(view) {

    companion object {
        fun create(context: Context, parent: ViewGroup?): HomeTutorialViewHolder {

            val binding = LayoutHomeTutorialBinding.inflate(LayoutInflater.from(context), parent,false)
            // The image is loaded once, when the holder is created rather than on each bind, so a
            // recycled holder keeps the same picture.
            Glide.with(context).load(R.drawable.home_tutorial).into(binding.imageView)
            return HomeTutorialViewHolder(binding.root, binding)
        }
    }
}
