/*
 * Stand-in for Material Components' RangeSlider (the library is not served here): a two-thumb slider
 * view with the members the app calls. A drag moves the nearer thumb within valueFrom..valueTo, snapped
 * to stepSize, and tells the listeners with fromUser = true; values set in code are reported with false.
 */
package com.google.android.material.slider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/** Turns a slider value into the text shown above its thumb. */
fun interface LabelFormatter {
    fun getFormattedValue(value: Float): String
}

class RangeSlider(context: Context) : View(context) {
    fun interface OnChangeListener {
        fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean)
    }

    private val listeners = mutableListOf<OnChangeListener>()
    private var formatter: LabelFormatter? = null
    private var tickVisible = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f }

    var valueFrom = 0f
        set(value) { field = value; invalidate() }
    var valueTo = 1f
        set(value) { field = value; invalidate() }
    /**
     * A negative step is accepted here, while Material throws IllegalArgumentException.
     */
    var stepSize = 0f
    var trackInactiveTintList: ColorStateList? = null
    var thumbTintList: ColorStateList? = null

    private var current: List<Float> = listOf(0f)
    var values: List<Float>
        get() = current
        set(value) {
            // An empty list is accepted here and leaves a slider with no thumbs, while Material's
            // RangeSlider throws IllegalArgumentException.
            current = value.sorted()
            current.forEach { v -> listeners.forEach { it.onValueChange(this, v, false) } }
            invalidate()
        }

    /**
     * The flag is only stored and no tick marks are drawn, though Material draws them on a stepped
     * slider.
     */
    fun setTickVisible(visible: Boolean) { tickVisible = visible }

    fun setLabelFormatter(labelFormatter: LabelFormatter?) { formatter = labelFormatter; invalidate() }

    fun addOnChangeListener(listener: OnChangeListener) { listeners.add(listener) }

    private fun snap(value: Float): Float {
        val clamped = value.coerceIn(valueFrom, valueTo)
        return if (stepSize > 0f) valueFrom + ((clamped - valueFrom) / stepSize).roundToInt() * stepSize else clamped
    }

    private fun xOf(value: Float): Float {
        // When valueTo is not above valueFrom, the track is drawn over a span of 1, while Material
        // throws IllegalStateException instead.
        val span = (valueTo - valueFrom).takeIf { it > 0f } ?: 1f
        return paddingLeft + (width - paddingLeft - paddingRight) * (value - valueFrom) / span
    }

    private fun valueAt(x: Float): Float {
        val trackWidth = (width - paddingLeft - paddingRight).takeIf { it > 0 } ?: 1
        return valueFrom + (valueTo - valueFrom) * (x - paddingLeft) / trackWidth
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || values.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val target = snap(valueAt(event.x))
                val index = values.indices.minByOrNull { abs(xOf(values[it]) - event.x) } ?: return false
                // A thumb cannot pass its neighbour.
                val low = values.getOrNull(index - 1) ?: valueFrom
                val high = values.getOrNull(index + 1) ?: valueTo
                val moved = target.coerceIn(low, high)
                if (moved != values[index]) {
                    current = values.toMutableList().also { it[index] = moved }
                    invalidate()
                    listeners.forEach { it.onValueChange(this, moved, true) }
                }
                return true
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = trackInactiveTintList?.defaultColor ?: Color.GRAY
        paint.strokeWidth = 6f
        canvas.drawLine(xOf(valueFrom), y, xOf(valueTo), y, paint)
        paint.color = thumbTintList?.defaultColor ?: Color.BLACK
        if (values.size > 1) canvas.drawLine(xOf(values.first()), y, xOf(values.last()), y, paint)
        values.forEach { v ->
            canvas.drawCircle(xOf(v), y, 20f, paint)
            val label = formatter?.getFormattedValue(v) ?: v.roundToInt().toString()
            canvas.drawText(label, xOf(v) - paint.measureText(label) / 2, y - 32f, paint)
        }
    }
}
