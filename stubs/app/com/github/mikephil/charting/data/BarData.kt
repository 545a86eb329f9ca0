// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
// serves: only the members the app calls.
package com.github.mikephil.charting.data

import android.graphics.Color

class BarEntry(val x: Float, val y: Float)

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.GRAY)
    var drawValues = true
        private set

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }
}

class BarData(val dataSet: BarDataSet) {
    /** Bar width as a share of one x step. */
    var barWidth = 0.85f
}
