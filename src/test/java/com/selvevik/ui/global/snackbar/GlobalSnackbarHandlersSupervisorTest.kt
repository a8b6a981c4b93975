/*
 * Checks that GlobalSnackbarHandlersSupervisor gives a snackbar only to the most recently added
 * handler still registered, and never later delivers one shown while no handler existed.
 */
package com.selvevik.ui.global.snackbar

import org.junit.Assert.assertEquals
import org.junit.Test

class GlobalSnackbarHandlersSupervisorTest {

    @Test
    fun `the last added handler shows the snackbar until it is removed, none drops it`() {
        val supervisor = GlobalSnackbarHandlersSupervisor()
        val shown = mutableListOf<String>()
        val first: GlobalSnackbarHandler = { shown += "first:${it.text}" }
        val second: GlobalSnackbarHandler = { shown += "second:${it.text}" }

        supervisor.showSnackbar(GlobalSnackbar("dropped"))
        supervisor.addHandler(first)
        supervisor.addHandler(second)
        supervisor.showSnackbar(GlobalSnackbar("a"))
        supervisor.removeHandler(second)
        supervisor.showSnackbar(GlobalSnackbar("b"))

        // The first handler receives only after the second is removed.
        assertEquals(listOf("second:a", "first:b"), shown)
    }
}
