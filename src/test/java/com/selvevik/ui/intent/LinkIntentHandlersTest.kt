package com.selvevik.ui.intent

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.selvevik.ui.intent.chat.invite.ChatInviteIntentHandler
import com.selvevik.ui.intent.chat.link.ChatLinkIntentHandler
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.user.link.UserLinkIntentHandler
import com.selvevik.ui.intent.workspace.invite.containsWorkspaceInvite
import com.selvevik.ui.intent.workspace.invite.getWorkspaceInviteCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which link handler takes a viewed link: each one its own path, whole, with at most one trailing
 * slash; nothing but ACTION_VIEW.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkIntentHandlersTest {

    /**
     * Robolectric builds the activity without taking it through its lifecycle; it is only passed
     * to canHandle.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    private val handlers = mapOf(
        "chat" to ChatLinkIntentHandler(),
        "user" to UserLinkIntentHandler(),
        "chatInvite" to ChatInviteIntentHandler(),
    )

    private fun view(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://host$path"))

    /**
     * Every handler is asked with the same activity, intent and true flag.
     */
    private fun takers(intent: Intent) =
        handlers.filterValues { it.canHandle(activity, intent, true) == HandleAbility.EVENTUALLY }.keys

    @Test
    fun `each link goes to its own handler`() {
        // Both "home" and a number are accepted as the first segment after /im.
        assertEquals(setOf("chat"), takers(view("/im/home/42")))
        // A single trailing slash is allowed.
        assertEquals(setOf("chat"), takers(view("/im/7/42/")))
        // A negative user id with a trailing slash is still a user link.
        assertEquals(setOf("user"), takers(view("/user/-7/")))
        assertEquals(setOf("chatInvite"), takers(view("/group/invite/ab-12")))
        // Rejected: an extra segment, an empty invite code, and a non-numeric segment where a
        // number is expected.
        for (path in listOf("/im/7/42/x", "/user/42/x", "/group/invite/", "/im/x/42")) {
            assertEquals(path, emptySet<String>(), takers(view(path)))
        }
        // The same chat link sent with ACTION_SEND goes to no handler.
        assertEquals(emptySet<String>(), takers(view("/im/home/42").setAction(Intent.ACTION_SEND)))

        // A code followed by a trailing slash counts as an invite; an empty code does not.
        assertTrue(view("/link/invite/CODE1/").containsWorkspaceInvite())
        assertEquals("CODE1", view("/link/invite/CODE1").getWorkspaceInviteCode())
        assertFalse(view("/link/invite/").containsWorkspaceInvite())
    }

    @Test
    fun `the trailing slash of a workspace invite link is not part of its code`() {
        // The trailing slash is stripped, so the code is "CODE1" both with and without it.
        assertEquals("CODE1", view("/link/invite/CODE1/").getWorkspaceInviteCode())
    }
}
