/*
 * Data class carrying a single success flag, compared by value.
 */
package com.elvivan.simplehabitapp.models

data class SimpleResult
constructor(val success:Boolean)
