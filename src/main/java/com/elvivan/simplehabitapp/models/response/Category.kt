package com.elvivan.simplehabitapp.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An on-the-go category. relatedTopic names the topic its "more" page opens, when it has one.
 */
@Parcelize
data class Category(
    val _id: String,
    val name: String,
    val subcategories: List<Subcategory>,
    val image: String? = null,
    val order: Int = 0,
    val show: Boolean = true,
    val hasFree: Boolean = false,
    val relatedTopic: String? = null
) : Parcelable
