/*
 * Drives a real MessageInputView under Robolectric with the app's light theme. Text goes in
 * through setMessageText, addMention or direct edits of the view's Editable. Results are read back
 * through getMessageText, the exposed state flows or the mention search callbacks. JUnit creates a
 * fresh instance for each test method, so every test gets its own view.
 */
package com.ralteno.ui.chat.message.edit.component.input

import android.view.ContextThemeWrapper
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageFormatting.Mention
import com.selvevik.domain.message.entity.MessageFormatting.Style.Bold
import com.selvevik.domain.message.entity.MessageFormatting.TextLink
import com.selvevik.domain.user.entity.NormalUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The message input: what it holds comes back as it was set (a restored draft), a found user is
 * put in place of the typed query, and typing "@" asks for a mention search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageInputViewTest {

    /**
     * The theme wrapper lets the view resolve its themed attributes outside an activity.
     */
    private val input = MessageInputView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), live.frisbee.R.style.Theme_App_Light_First),
    )

    @Test
    fun `a draft set into the input reads back with its mentions, links and styles`() {
        val draft = EditableMessageText(
            "hi @all see",
            listOf(Mention.Everyone(3..6)),
            listOf(TextLink(8..10, "https://a.example")),
            listOf(Bold(0..1)),
        )

        input.setMessageText(draft)

        // The draft reads back equal as a whole, including its ranges.
        assertEquals(draft, input.getMessageText())
        assertEquals(listOf(TextLink(8..10, "https://a.example")), input.textLinks.value)
        assertEquals(true, input.isNotEmpty.value)
    }

    @Test
    fun `a found user takes the place of the typed query, followed by a space`() {
        input.setMessageText(EditableMessageText("hi @bo", emptyList(), emptyList(), listOf(Bold(0..5))))
        val bob = user()

        // The mention range 3..5 replaces the typed "@bo" with "Bob" plus a space. Bold 0..5
        // shrinks to 0..2 because the mention is not styled, and the cursor ends at 7, after "hi
        // Bob ".
        input.addMention(Mention.User(3..5, bob))

        val text = input.getMessageText()
        assertEquals("hi Bob ", text.sourceText)
        assertEquals(listOf(Mention.User(3..5, bob)), text.mentions)
        assertEquals(listOf(Bold(0..2)), text.styles)
        assertEquals(7, input.selectionStart)
    }

    @Test
    fun `typing @ after a space asks for a mention search until the query is gone`() {
        val searches = mutableListOf<Pair<IntRange, String>>()
        var stops = 0
        // Mentions must be enabled before typing for the callbacks to fire.
        input.mentionsEnabled = true
        input.onSearchMention = { range, query -> searches += range to query }
        input.onStopSearchMention = { stops++ }

        // The whole string arrives in one edit, so the search is reported once, with range 3..4
        // and query "b".
        input.text!!.insert(0, "hi @b")
        // Deleting "@b" removes the query, which ends the search once.
        input.text!!.delete(3, 5)

        assertEquals(listOf(3..4 to "b"), searches)
        assertEquals(1, stops)
    }

    private fun user() = NormalUser(
        UserId(2), false, null, false, false, true, false, false,
        "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )
}
