// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
// serves: only the members the app calls. BarChart draws its bars plainly.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}

/** Labels an axis by the entry's x value used as an index into labels. */
class IndexAxisValueFormatter(private val labels: Array<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = labels.getOrElse(value.toInt()) { "" }
}
