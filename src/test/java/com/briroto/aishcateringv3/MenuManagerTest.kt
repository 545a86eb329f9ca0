/*
 * Checks that MenuManager.init fills MenuManager.items with the list the server's getMenus
 * returns, and that a second init run inside offline still leaves that same list in items.
 */
package com.briroto.aishcateringv3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuManagerTest {
    @Test
    fun takesTheServersMenusAndKeepsThemWhenTheServerIsUnreachable() {
        val app = RuntimeEnvironment.getApplication()
        var loaded = false
        MenuManager.init(app) { loaded = true }
        awaitMain { loaded }
        // The expected list is fetched after the first init, so it is whatever the server serves
        // when the comparison is made.
        val server = RetrofitClient.instance.getMenus().execute().body()!!.menus
        assertEquals(server, MenuManager.items)

        loaded = false
        offline {
            MenuManager.init(app) { loaded = true }
            awaitMain { loaded }
        }
        assertEquals(server, MenuManager.items)
    }
}
