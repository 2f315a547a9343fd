/*
 * Implemented by pages that react when the explore pager selects them.
 */
package com.elvivan.simplehabitapp.ui.explore

interface Selectable {
    fun onSelect()
}
