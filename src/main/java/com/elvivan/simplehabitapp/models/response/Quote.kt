/*
 * Holds a quote's text and its author, which may be null.
 */
package com.elvivan.simplehabitapp.models.response

class Quote
constructor(val quote: String, val author: String?) {


}
