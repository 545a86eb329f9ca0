// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
// serves: only the members the app calls. It draws one bar per entry, scaled to the largest value,
// with the x axis labels under them and, when enabled, the left axis' grid lines.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: BarData? = null
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = Description()
    val legend = Legend()
    private var drawBorders = false
    private var phaseY = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
    }

    /** The stand-in never zooms, so there is nothing to turn off. */
    fun setScaleEnabled(enabled: Boolean) {}

    /** Grows the bars from the bottom over durationMillis. */
    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener { phaseY = it.animatedValue as Float; invalidate() }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        if (set.entries.isEmpty()) return
        val labelHeight = if (xAxis.isEnabled) 14f * resources.displayMetrics.scaledDensity else 0f
        val chartHeight = height - labelHeight
        val step = width.toFloat() / set.entries.size
        val range = (set.entries.maxOf { it.y } - axisLeft.axisMinimum).coerceAtLeast(1f)
        if (axisLeft.isEnabled && axisLeft.drawGridLines) {
            paint.color = axisLeft.gridColor
            for (i in 0..4) canvas.drawLine(0f, chartHeight * i / 4, width.toFloat(), chartHeight * i / 4, paint)
        }
        paint.textSize = labelHeight * 0.8f
        paint.textAlign = Paint.Align.CENTER
        set.entries.forEachIndexed { i, entry ->
            val center = step * (i + 0.5f)
            val half = step * data!!.barWidth / 2
            val top = chartHeight - chartHeight * ((entry.y - axisLeft.axisMinimum) / range) * phaseY
            paint.color = set.colors[i % set.colors.size]
            canvas.drawRect(center - half, top, center + half, chartHeight, paint)
            if (xAxis.isEnabled) {
                paint.color = xAxis.textColor
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(entry.x), center, height - labelHeight * 0.2f, paint)
            }
        }
        if (drawBorders) {
            paint.style = Paint.Style.STROKE
            canvas.drawRect(0f, 0f, width.toFloat(), chartHeight, paint)
            paint.style = Paint.Style.FILL
        }
    }
}
