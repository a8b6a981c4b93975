/*
 * Checks which intents the sharing handler accepts and how shared text and file URIs are read from
 * them, using a Robolectric FragmentActivity. SEND and SEND_MULTIPLE give EVENTUALLY, while other
 * actions, a null intent and a share reopened from recents give NO. The extension functions read
 * EXTRA_TEXT and EXTRA_STREAM, as a single URI or as a list.
 */
package com.selvevik.featureshare.presentation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.selvevik.ui.intent.handler.HandleAbility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What another app shares opens the share sheet after home: its text and one file, or several
 * files; other intents, and a share replayed from recents, are left to other handlers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharingIntentHandlerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    private val handler = SharingIntentHandler()
    private val photo = Uri.parse("content://media/1")
    private val video = Uri.parse("content://media/2")

    @Test
    fun `only a fresh send or send-multiple is taken, after home`() {
        // Both accepted actions give EVENTUALLY whichever boolean is passed last.
        assertEquals(HandleAbility.EVENTUALLY, handler.canHandle(activity, Intent(Intent.ACTION_SEND), true))
        assertEquals(HandleAbility.EVENTUALLY, handler.canHandle(activity, Intent(Intent.ACTION_SEND_MULTIPLE), false))
        assertEquals(HandleAbility.NO, handler.canHandle(activity, Intent(Intent.ACTION_VIEW), true))
        assertEquals(HandleAbility.NO, handler.canHandle(activity, null, true))
        // Android sets FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY when a task is reopened from recents,
        // so a replayed share is refused.
        val replayed = Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        assertEquals(HandleAbility.NO, handler.canHandle(activity, replayed, true))
    }

    @Test
    fun `a send carries its text and one file, a send-multiple all its files`() {
        val one = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "look").putExtra(Intent.EXTRA_STREAM, photo)
        assertEquals("look", one.sharingText())
        assertEquals(listOf(photo), one.sharingUris())

        val textOnly = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "just text")
        // A send without a stream gives an empty list, not null.
        assertEquals(emptyList<Uri>(), textOnly.sharingUris())

        val many = Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(photo, video))
        // A send-multiple without EXTRA_TEXT gives null text.
        assertNull(many.sharingText())
        assertEquals(listOf(photo, video), many.sharingUris())
    }
}
