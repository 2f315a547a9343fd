/*
 * Immutable snapshot holding a Long time value, a finished flag and a non-null Date.
 */
package com.elvivan.simplehabitapp.managers.subjectobjects

import java.util.Date

data class TimeUpdateObject(val time: Long, val isFinished: Boolean, val date: Date)
