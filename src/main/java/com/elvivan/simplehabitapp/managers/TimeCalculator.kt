/*
 * Counts whole seconds of active playback by listening to player status events, and reports the
 * total on the time update subject. prepare must be called to start listening. OnStart resets the
 * count and starts a one-second ticker, and the count grows only while isPlaying is true. OnPlay
 * sets that flag and OnPause clears it. OnStop reports the count as unfinished, then resets the
 * state and disposes the ticker, while OnContentFinished reports the count as finished without
 * stopping anything.
 */
package com.elvivan.simplehabitapp.managers

import com.elvivan.simplehabitapp.managers.subjectobjects.TimeUpdateObject
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class TimeCalculator {

    var isPlaying = false
    var seconds = 0L
    private var timer: Disposable? = null

    private fun updateTime(seconds: Long, finished: Boolean, date: Date) {
        Subjects.timeUpdateSubject.onNext(TimeUpdateObject(seconds, finished, date))
    }

    fun prepare(){
        timer = Subjects.playerStatusPublishSubject.subscribe({
            when(it.status){
                PlayerPresenter.PlayStatus.OnStart -> {
                    seconds = 0L
                    timer = Observable
                        .interval(1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Ticks keep arriving while paused, and this guard keeps paused time
                            // out of the count: 10 ticks with 3 of them paused give 7.
                            if (isPlaying)
                                seconds++
                        },{

                        })
                }
                PlayerPresenter.PlayStatus.OnPlay -> {
                    isPlaying = true
                }
                PlayerPresenter.PlayStatus.OnPause -> {
                    isPlaying = false
                }
                PlayerPresenter.PlayStatus.OnStop -> {
                    // A stop before the first counted second sends no update.
                    if (seconds != 0L)
                        updateTime(seconds, false, it.date!!)
                    seconds = 0L
                    isPlaying = false
                    timer?.dispose()
                    timer = null
                }
                PlayerPresenter.PlayStatus.OnFinished -> {
                    seconds = 0L
                    isPlaying = false
                    timer?.dispose()
                    timer = null
                }
                PlayerPresenter.PlayStatus.OnContentFinished -> {
                    // The count is not reset here, so a later OnStop would report the same seconds
                    // again as unfinished.
                    updateTime(seconds, true, it.date!!)
                }
                else -> {
                }
            }
        }, {

        })
    }

}
