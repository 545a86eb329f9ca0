// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
// serves: only the members the app calls.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.DKGRAY
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter = ValueFormatter()
    var granularity = 1f
    var gridColor = Color.LTGRAY
    var axisMinimum = 0f
    var drawGridLines = true
        private set

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()
