/*
 * Callback for tab selection, reporting the chosen tab by its index.
 */
package com.elvivan.simplehabitapp.views

interface TabListener {
    fun onTabSelected(index: Int)
}
