/*
 * Contract for handling a URL that the caller passes in as a plain string.
 */
package com.elvivan.simplehabitapp.views.behaviors

interface ExecuteUrlBehavior {
    fun executeUrl(url: String)
}
