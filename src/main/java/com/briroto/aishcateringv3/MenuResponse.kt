/*
 * Reply to getMenus; MenuManager uses menus only when status is "success".
 */
package com.briroto.aishcateringv3

data class MenuResponse(
    val status: String,
    val menus: List<MenuItem> = emptyList()
)
