/*
 * Wraps a status and a schedule list; the list defaults to empty.
 */
package com.briroto.aishcateringv3

data class ScheduleResponse(
    val status: String,
    val schedules: List<ScheduleData> = emptyList()
)
