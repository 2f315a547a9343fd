/*
 * Screen contract that receives meditation FAQs and app FAQs as two separate lists.
 */
package com.elvivan.simplehabitapp.views

import com.elvivan.simplehabitapp.models.response.FAQ

interface FaqView: LoadingMessageView {
    fun showItems(meditationFaqs: List<FAQ>, appFaqs: List<FAQ>)
}
