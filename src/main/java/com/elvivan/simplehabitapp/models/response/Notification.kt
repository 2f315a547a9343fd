/*
 * Holds a type string plus a map of named parameters of any type.
 */
package com.elvivan.simplehabitapp.models.response

data class Notification(val notifType: String,
                        val notifParams: Map<String, Any>)
