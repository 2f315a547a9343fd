/*
 * Contract for a screen whose tabs can be selected by a zero-or-more index.
 */
package com.elvivan.simplehabitapp.views

interface TabView {
    fun selectTab(index: Int)
}
