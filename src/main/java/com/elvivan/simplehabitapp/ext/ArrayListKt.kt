package com.elvivan.simplehabitapp.ext

import java.util.ArrayList

/**
 * Merge two arrayList and return new one
 */
fun ArrayList<String>.merge(list: ArrayList<String>) : ArrayList<String>{
    // Neither input is changed. The result holds this list's items, then the argument's, with
    // duplicates kept.
    val l = arrayListOf<String>()
    l.addAll(this)
    l.addAll(list)
    return l
}
