/*
 * Passes every value given to selected, including the -1 sent after each tap, to subscribers of a
 * PublishProcessor.
 */
package com.elvivan.simplehabitapp.custom.radialview

import android.content.Context
import android.util.AttributeSet

import io.reactivex.processors.PublishProcessor

class RxRadialListView(
    context: Context,
    attrs: AttributeSet
) : RadialListView(context, attrs) {
    val subject: PublishProcessor<Int> = PublishProcessor.create<Int>()
    override fun selected(index: Int) {
        subject.onNext(index)
    }
}
