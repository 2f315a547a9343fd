/*
 * Wraps a single image URL string in a plain class.
 */
package com.elvivan.simplehabitapp.models.response

class QuoteImage
constructor(val url: String) {

}
