/*
 * Lays out child views as labels around a circle split into equal pie slices, and draws coloured
 * wedges behind them, with an optional dark inner disk. Slice 0 starts at 12 o'clock and the
 * slices run clockwise in the order the children were added. Touches are turned into an angle and
 * a distance from center, mapped to a slice index and highlighted while dragging. A finished tap
 * reports the index, then -1, to the subclass through selected.
 */
package com.elvivan.simplehabitapp.custom.radialview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

abstract class RadialListView(
    context: Context,
    attrs: AttributeSet
) : ViewGroup(context, attrs) {
    var center: PointF? = null
    private var radius = 0f
    /**
     * Mirrors the children added through add. Its order sets each child's slice, and its size sets
     * the slice count.
     */
    private val textViews = mutableListOf<View>()
    private val paint = Paint()
    private val colors = mutableListOf<Int>()
    private val rect = RectF()
    private var selecting = false
    private var highlightedIndex = -1
    private var innerCircleColor = 0
    private var selectedItemColor = 0
    var visibleInnerCircle = true

    private fun getAngleAndDistance(p1: PointF, p2: PointF): DegreeAndDistance {
        val dy = p2.y - p1.y
        val dx = p2.x - p1.x
        // Gives degrees clockwise from 12 o'clock: a point right of center has dx > 0 and dy = 0,
        // so atan2(-dx, 0) = -90 and the result is 90.
        val degree = atan2(-dx.toDouble(), dy.toDouble()) * 180 / Math.PI + 180
        val distance = sqrt((dy * dy + dx * dx).toDouble())
        return DegreeAndDistance(degree, distance)
    }

    private fun getDesignatedIndex(angleAndDistance: DegreeAndDistance): Int {
        // If click out of view then return -1
        if (visibleInnerCircle && (angleAndDistance.distance > radius ||
                    angleAndDistance.distance < radius * 1f / 4)) {
            return -1
        }
        if (!visibleInnerCircle && angleAndDistance.distance > radius * 3f / 4) {
            return -1
        }
        val deltaDegree = 360f / textViews.size
        // Example: 4 slices and 100 degrees give 100 / 90, which truncates to index 1.
        return (angleAndDistance.degree / deltaDegree).toInt()
    }

    private fun highLight(index: Int) {
        // Only a change of slice triggers a redraw, so moves within one slice do not redraw.
        if (highlightedIndex != index) {
            highlightedIndex = index
            invalidate()
        }
    }

    private fun removeHighlight() {
        if (highlightedIndex != -1) {
            highlightedIndex = -1
            invalidate()
        }
    }

    fun add(view: View) {
        addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textViews.add(view)
    }

    fun clean() {
        textViews.clear()
        removeAllViews()
    }

    init {
        // A ViewGroup skips draw unless this flag is cleared.
        setWillNotDraw(false)
        paint.style = Paint.Style.FILL
        colors.add(Color.rgb(59, 186, 194))
        colors.add(Color.rgb(58, 210, 206))
        colors.add(Color.rgb(43, 169, 180))
        innerCircleColor = Color.rgb(40, 50, 55)
        selectedItemColor = Color.rgb(102, 148, 163)
    }

    data class DegreeAndDistance(val degree: Double, val distance: Double)

    abstract fun selected(index: Int)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return isEnabled && super.dispatchTouchEvent(ev)
    }

    override fun draw(canvas: Canvas) {
        // The slices are drawn before super.draw, so the child labels are painted on top of them.
        if (textViews.size == 0) return
        val deltaAngle = 360f / textViews.size
        // Example: width 1000 with the inner disk gives a 50 px margin, a radius of 450 and a
        // centered 900 px square.
        val left = width * if (visibleInnerCircle) 0.05f else 0.15f
        val top = (height - (width - left * 2f)) / 2f
        val right = width - left
        val bottom = height - top
        val centerX = width / 2f
        val centerY = height / 2f
        val radius = centerX - left
        rect.set(left, top, right, bottom)
        paint.color = colors[0]
        canvas.drawCircle(centerX, centerY, radius - 4, paint)
        for (i in 0..textViews.size - 1) {
            var colorIndex = i % colors.size
            // Make sure that last arc's color is different to first
            if (colorIndex == 0 && i == textViews.size - 1) {
                colorIndex = 1
            }
            if (i == highlightedIndex) {
                paint.color = selectedItemColor
            } else {
                paint.color = colors[colorIndex]
            }
            // -1 could remove the white space between arcs
            canvas.drawArc(rect, i * deltaAngle - 1f - 90, deltaAngle + 1f, true, paint)
        }
        if (visibleInnerCircle) {
            paint.color = innerCircleColor
            canvas.drawCircle(centerX, centerY, radius / 2.5f, paint)
        }
        super.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (textViews.size == 0) return
        val left = paddingLeft
        val top = paddingTop
        val right = measuredWidth - paddingRight
        val bottom = measuredHeight - paddingBottom
        val childWidth = right - left
        val childHeight = bottom - top

        // center and the touch radius are set only on the first layout that has children, at 0.99
        // of half the width.
        if (center == null) {
            center = PointF((width / 2).toFloat(), (height / 2).toFloat())
            radius = width.toFloat() * 0.99f / 2
        }
        // Integer division: 7 slices give 51 degrees per label, while draw uses 360f / 7.
        val deltaAngle = 360 / textViews.size
        // Labels sit closer to the center when there is no inner disk. Example: radius 495 with
        // the disk places the first label at 45 degrees, about 233 px right of center and 233 px
        // above it.
        val deltaDiameter = radius / if (visibleInnerCircle) 1.5f else 2.5f
        for (i in 0..textViews.size - 1) {
            val viewCenterAngle = 0 + deltaAngle * i + deltaAngle / 2
            val viewCenterX = center!!.x + deltaDiameter * sin(viewCenterAngle * Math.PI / 180)
            val viewCenterY = center!!.y - deltaDiameter * cos(viewCenterAngle * Math.PI / 180)
            val viewCenter = PointF(viewCenterX.toFloat(), viewCenterY.toFloat())
            val textView = textViews[i]
            textView.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
            )
            val width = textView.measuredWidth
            val height = textView.measuredHeight
            textView.layout(
                (viewCenter.x - width / 2).toInt(),
                (viewCenter.y - height / 2).toInt(),
                (viewCenter.x + width / 2).toInt(),
                (viewCenter.y + height / 2).toInt()
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (center == null) return false
        val distanceAngle = getAngleAndDistance(center!!, PointF(event.x, event.y))
        val designatedIndex = getDesignatedIndex(distanceAngle)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (designatedIndex >= 0) {
                    highLight(designatedIndex)
                    selecting = true
                } else {
                    selecting = false
                }
                // ACTION_DOWN is always consumed, so the rest of the gesture arrives here even
                // when the touch started off the slices.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (designatedIndex >= 0) highLight(designatedIndex) else
                    removeHighlight()
            }
            MotionEvent.ACTION_UP -> {
                // A release on a slice reports the index, then -1. If the touch began off the
                // slices, -1 is sent as well.
                if (designatedIndex >= 0) {
                    selected(designatedIndex)
                    selected(-1)
                }
                if (!selecting) selected(-1)
                removeHighlight()
            }
        }
        return super.onTouchEvent(event)
    }
}
