/*
 * Draws a pie-style progress wedge that starts at 12 o'clock and sweeps clockwise, and lets the
 * user set it by dragging around the circle. Two wedges are drawn: a larger one filled with a
 * radial gradient that fades to transparent, then a solid one of exactly diameter over it.
 * onLayout builds the gradient and both rects only once, so diameter must be set before the first
 * layout. Touches become a 0 to 1 fraction that is stored in progress and passed to the callbacks
 * registered through setCallback.
 */
package com.elvivan.simplehabitapp.custom.circleprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class CircleProgressView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    private var start: ((Double) -> Unit)? = null
    private var changed: ((Double) -> Unit)? = null
    private var end: ((Double) -> Unit)? = null
    private val paint = Paint()
    private val paint2 = Paint()
    private var rect = RectF()
    private var rect2 = RectF()
    /**
     * Fraction of a full turn. Outside a touch the setter redraws; during a touch onTouchEvent
     * redraws after each assignment.
     */
    var progress = 0f
        set(value) {
            field = value
            if (!touching) invalidate()
        }
    var diameter = 0f

    private val gradientDistance = 60
    private var center: PointF? = null
    private var isSetGradient = false
    private var touching = false

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val startAngle = -90f
        // Example: progress 0.25 sweeps 90 degrees, from -90 (12 o'clock) to 3 o'clock.
        val sweep = progress * (360)
        canvas.drawArc(
            rect,
            startAngle,
            sweep,
            true,
            paint
        )
        canvas.drawArc(
            rect2,
            startAngle,
            sweep,
            true,
            paint2
        )
    }

    init {
        paint.color = Color.rgb(125, 199, 202)

        paint2.color = Color.rgb(125, 199, 202)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val c = PointF(((right - left) / 2).toFloat(), ((bottom - top) / 2).toFloat())
        center = c
        // Later layouts update center but keep the sizes taken from diameter at the first layout.
        if (!isSetGradient) {
            isSetGradient = true
            // Example: diameter 200 gives a gradient radius of 130, while the outer rect reaches
            // 160. CLAMP keeps the transparent edge colour beyond 130, so the glow ends there.
            val gradient = RadialGradient(
                c.x,
                c.y,
                (diameter + gradientDistance) / 2,
                Color.rgb(0x00, 0xE5, 0xFF),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
            rect.set(
                c.x - (diameter / 2 + gradientDistance),
                c.y - (diameter / 2 + gradientDistance),
                c.x + (diameter / 2 + gradientDistance),
                c.y + (diameter / 2 + gradientDistance)
            )
            rect2.set(
                c.x - diameter / 2,
                c.y - diameter / 2,
                c.x + diameter / 2,
                c.y + diameter / 2
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val center = this.center!!
        val distance = sqrt(
            (event.x - center.x).toDouble().pow(2) +
                    (event.y - center.y).toDouble().pow(2)
        )
        // atan2 is 0 at 3 o'clock and grows clockwise because screen y points down; adding pi/2
        // puts 0 at 12 o'clock. An up-left touch gives -3pi/4 + pi/2 = -pi/4, which wraps to
        // 7pi/4, so progress is 0.875.
        var angleInRadian = atan2(
            (event.y - center.y).toDouble(),
            (event.x - center.x).toDouble()
        ) + Math.PI / 2
        if (angleInRadian < 0) {
            angleInRadian += 2 * Math.PI
        }
        val progressEvent = angleInRadian / (2 * Math.PI)
        // The accepted ring runs from 50 px inside to 200 px outside the wedge's edge.
        val isInBound = distance < diameter / 2 + 200 &&
                distance > diameter / 2 - 50
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isInBound) {
                    touching = true
                    // The callback runs before progress is assigned, so progress still holds the
                    // previous value.
                    start?.invoke(progressEvent)
                    progress = progressEvent.toFloat()
                    invalidate()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                changed?.invoke(progressEvent)
                progress = progressEvent.toFloat()
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                end?.invoke(progressEvent)
                progress = progressEvent.toFloat()
                invalidate()
                touching = false
            }
            // A cancelled gesture keeps the last dragged progress and calls no callback.
            MotionEvent.ACTION_CANCEL -> {
                touching = false
                invalidate()
            }
        }
        // Returning false for an ACTION_DOWN outside the ring declines the gesture, so its later
        // events are not delivered here.
        return isInBound
    }

    fun setCallback(
        start: ((Double) -> Unit),
        end: ((Double) -> Unit),
        changed: ((Double) -> Unit)
    ) {
        this.start = start
        this.end = end
        this.changed = changed
    }
}
