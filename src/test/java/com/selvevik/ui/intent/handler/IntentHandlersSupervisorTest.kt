/*
 * Tests IntentHandlersSupervisorImpl with stub handlers that only report a fixed HandleAbility and
 * log their name and onCreate flag, and a proxy router that logs each method name. onCreate asks
 * the handlers in order and the first that accepts takes the intent; when that one accepts only
 * EVENTUALLY, home opens before it runs, and when none accepts, home alone opens. A restored
 * launch, with a saved state bundle, routes nothing. onNewIntent routes the same way but never
 * opens home, unless the intent is marked as looped back, which then acts as a launch.
 */
package com.selvevik.ui.intent.handler

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The routing of launch and new intents: the handlers are asked in order and the first that
 * accepts takes the intent; home is the default route of a launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntentHandlersSupervisorTest {

    /**
     * Shared log of router method names and handler runs, in order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Every AppScreenRouter method only records its name and returns null.
     */
    private val router = Proxy.newProxyInstance(
        AppScreenRouter::class.java.classLoader,
        arrayOf(AppScreenRouter::class.java),
    ) { _, method, _ -> calls += method.name; null } as AppScreenRouter
    /**
     * Created but not set up; the supervisor only needs the object.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    private val intent = Intent(Intent.ACTION_VIEW)

    /**
     * Stub handler: canHandle always returns the given ability, and handle only logs.
     */
    private fun handler(name: String, ability: HandleAbility) = object : IntentHandler {
        override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) = ability

        override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
            calls += "$name onCreate=$onCreate"
        }
    }

    /**
     * Supervisor over the given handlers in the given order.
     */
    private fun supervisor(vararg handlers: IntentHandler) = IntentHandlersSupervisorImpl(
        object : IntentHandlersProvider {
            override val handlers = handlers.toList()
        },
        router,
    )

    @Test
    fun `a launch goes to the first handler that accepts, with home first when it accepts eventually`() = runTest {
        supervisor(
            handler("refuses", HandleAbility.NO),
            handler("first", HandleAbility.INSTANTLY),
            handler("second", HandleAbility.INSTANTLY),
        ).onCreate(activity, intent, null)
        // The refusing handler is skipped and the second INSTANTLY handler never runs: only the
        // first acceptor gets the intent.
        assertEquals(listOf("first onCreate=true"), calls)

        calls.clear()
        supervisor(handler("link", HandleAbility.EVENTUALLY), handler("second", HandleAbility.INSTANTLY))
            .onCreate(activity, intent, null)
        // An EVENTUALLY handler wins over a later INSTANTLY one, and home opens before it runs.
        assertEquals(listOf("openHome", "link onCreate=true"), calls)
    }

    @Test
    fun `a launch nobody takes opens home, and a restored launch routes nothing`() = runTest {
        supervisor(handler("refuses", HandleAbility.NO)).onCreate(activity, intent, null)
        // With no acceptor, home is the fallback.
        assertEquals(listOf("openHome"), calls)

        calls.clear()
        // A non-null saved state means a restore, so even an accepting handler is not called and
        // home is not opened.
        supervisor(handler("first", HandleAbility.INSTANTLY)).onCreate(activity, intent, android.os.Bundle())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun `a new intent goes to the first accepting handler without home, a looped-back one is a launch`() = runTest {
        val handlers = arrayOf(handler("refuses", HandleAbility.NO), handler("link", HandleAbility.EVENTUALLY))
        supervisor(*handlers).onNewIntent(activity, intent)
        // The EVENTUALLY handler runs with onCreate=false and no home comes first.
        assertEquals(listOf("link onCreate=false"), calls)

        calls.clear()
        supervisor(handler("refuses", HandleAbility.NO)).onNewIntent(activity, intent)
        // A new intent nobody takes does nothing.
        assertEquals(emptyList<String>(), calls)

        // The log is still empty from the step above, so it needs no clearing; the copy marked as
        // looped back falls back to home as a launch would.
        supervisor(handler("refuses", HandleAbility.NO)).onNewIntent(activity, Intent(intent).markLoopBack(true))
        assertEquals(listOf("openHome"), calls)
    }

    @Test
    fun `an intent has none of the actions when missing, without action, replayed from history or different`() {
        // noneActions is reached through an IntentHandler receiver; the stub's ability does not
        // matter here.
        with(handler("any", HandleAbility.NO)) {
            assertTrue(null.noneActions(Intent.ACTION_VIEW))
            assertTrue(Intent().noneActions(Intent.ACTION_VIEW))
            assertTrue(Intent(Intent.ACTION_SEND).noneActions(Intent.ACTION_VIEW))
            // A matching action still counts as none when the intent was relaunched from recent
            // history.
            assertTrue(
                Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                    .noneActions(Intent.ACTION_VIEW)
            )
            // One matching action among several is enough to return false.
            assertFalse(Intent(Intent.ACTION_VIEW).noneActions(Intent.ACTION_SEND, Intent.ACTION_VIEW))
        }
    }
}
