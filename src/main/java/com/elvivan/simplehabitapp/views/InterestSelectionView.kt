/*
 * Screen contract that receives a list of interests to display, with loading and messages.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.api.models.Interest

interface InterestSelectionView: LoadingMessageView {
    fun showInterests(interests: List<Interest>)
}
