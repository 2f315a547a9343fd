/*
 * Screen contract for browsing categories and their subcategories, closing the subcategory list,
 * opening a category's more page and playing one subcategory.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.models.response.Category
import com.elvivan.simplehabitapp.models.response.Subcategory

interface OnTheGoView: LoadingMessageView {
    fun showCategories(categories: List<Category>)
    fun showSubcategories(subcategories: List<Subcategory>)
    fun showMorePage(category: Category)
    fun closeSubcategories()
    fun play(category: Category, subcategory: Subcategory)
}
