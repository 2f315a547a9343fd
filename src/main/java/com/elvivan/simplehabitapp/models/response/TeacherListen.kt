/*
 * Data class pairing a string id with a count, compared by value.
 */
package com.elvivan.simplehabitapp.models.response

data class TeacherListen
constructor(val id:String, val count:Int)
