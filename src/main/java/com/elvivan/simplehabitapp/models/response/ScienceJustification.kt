/*
 * Plain class, not a data class, so instances compare by identity; image defaults to null.
 */
package com.elvivan.simplehabitapp.models.response

class ScienceJustification constructor(val title: String,
                                       val description: String,
                                       val image: String? = null)
