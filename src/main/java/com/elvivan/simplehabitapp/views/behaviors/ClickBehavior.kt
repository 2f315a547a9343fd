/*
 * Generic click handler that identifies the clicked item only by an integer id.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface ClickBehavior {
    fun click(id: Int)
}
