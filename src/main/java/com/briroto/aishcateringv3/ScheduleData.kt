/*
 * Holds one day's opening and closing times and an integer open flag.
 */
package com.briroto.aishcateringv3

data class ScheduleData(
    val id: Int,
    val day_name: String,
    val open_time: String,
    val close_time: String,
    val is_open: Int
)
