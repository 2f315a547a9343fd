/*
 * Contract a tab screen implements for selection, back presses and toolbar.
 */
package com.elvivan.simplehabitapp.ui.tabs

import androidx.appcompat.widget.Toolbar

interface TabInterface {
    fun onSelected()
    fun onBackPressed(): Boolean
    fun getToolbar(): Toolbar?
}
