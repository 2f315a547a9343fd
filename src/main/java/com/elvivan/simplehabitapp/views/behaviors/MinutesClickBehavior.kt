/*
 * Click handler that receives a chosen number of minutes as an integer.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface MinutesClickBehavior {
    fun clickMinutes(minutes: Int)
}
