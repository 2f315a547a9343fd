/*
 * Supplies the RxJava schedulers for background work and main-thread results.
 */
package com.elvivan.simplehabitapp.intf

import io.reactivex.Scheduler

interface IScheduler {
    fun background() : Scheduler
    fun main() : Scheduler
}
