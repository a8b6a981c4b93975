/*
 * Checks the editing helpers of EditableMessageText and MessageText with hand-worked ranges. The
 * ranges are inclusive character indexes, so in "hi @all see" the mention on 3..6 covers "@all".
 * Any style or link that spans the mention is split around it. Each test compares the full result
 * list in the order the helpers produce it.
 */
package com.ralteno.ui.chat.message.edit

import com.ralteno.ui.chat.message.edit.component.input.EditableMessageText
import com.ralteno.ui.chat.message.edit.component.input.toEditable
import com.ralteno.ui.chat.message.edit.extractor.applyStyleFormattingForSpecialCharacters
import com.ralteno.ui.chat.message.edit.ktx.addStyle
import com.ralteno.ui.chat.message.edit.ktx.addTextLink
import com.ralteno.ui.chat.message.edit.ktx.excludeCrossesFormatting
import com.ralteno.ui.chat.message.edit.ktx.removeStyle
import com.ralteno.ui.chat.message.edit.ktx.removeTextLinkByRange
import com.selvevik.domain.message.entity.MessageFormatting.Link
import com.selvevik.domain.message.entity.MessageFormatting.Mention
import com.selvevik.domain.message.entity.MessageFormatting.Style.Bold
import com.selvevik.domain.message.entity.MessageFormatting.Style.Italic
import com.selvevik.domain.message.entity.MessageFormatting.TextLink
import com.selvevik.domain.message.entity.MessageText
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The formatting rules of the message input: styles and text links never cover a mention, a
 * removed style or link is cut out of what it covered, and marked-up text turns into styles.
 */
class MessageFormattingRulesTest {

    // "hi @all see" with the mention on 3..6
    private val text = EditableMessageText("hi @all see", listOf(Mention.Everyone(3..6)), emptyList(), emptyList())

    @Test
    fun `a style is cut around mentions and removing one kind leaves the others`() {
        // Bold 0..10 minus the mention 3..6 leaves 0..2 and 7..10.
        val bold = text.addStyle(Bold(0..10))
        assertEquals(listOf(Bold(0..2), Bold(7..10)), bold.styles)

        // Removing Bold 8..9 from 7..10 leaves 7..7 and 10..10. Bold 0..2 is untouched, and the
        // list order puts Italic before the bolds.
        val both = bold.addStyle(Italic(0..1)).removeStyle(Bold(8..9))
        assertEquals(listOf(Italic(0..1), Bold(0..2), Bold(7..7), Bold(10..10)), both.styles)
    }

    @Test
    fun `a text link replaces the links it overlaps, skips mentions and is cut out when removed`() {
        val linked = text
            .copy(textLinks = listOf(TextLink(0..1, "a.example")))
            .addTextLink(TextLink(1..10, "b.example"))
        assertEquals(listOf(TextLink(0..0, "a.example"), TextLink(1..2, "b.example"), TextLink(7..10, "b.example")), linked.textLinks)

        // Removing by range drops only the 7..10 piece.
        assertEquals(listOf(TextLink(0..0, "a.example"), TextLink(1..2, "b.example")), linked.removeTextLinkByRange(7..10).textLinks)
    }

    @Test
    fun `a detected link inside a text link is dropped when the message is collected`() {
        val formatting = listOf(TextLink(0..4, "a.example"), Link(2..8, "b.example", false), Link(9..12, "c.example", false))

        // Link 2..8 overlaps TextLink 0..4 and is dropped. Link 9..12 touches no text link and is
        // kept.
        assertEquals(listOf(TextLink(0..4, "a.example"), Link(9..12, "c.example", false)), formatting.excludeCrossesFormatting())
    }

    @Test
    fun `a saved draft comes back split into mentions, text links and styles`() {
        // The detected Link shares its range with the TextLink, yet only the TextLink appears in
        // the editable form.
        val draft = MessageText("hi @all see", listOf(Bold(0..1), Mention.Everyone(3..6), TextLink(8..10, "x"), Link(8..10, "x", false)))

        assertEquals(
            EditableMessageText("hi @all see", listOf(Mention.Everyone(3..6)), listOf(TextLink(8..10, "x")), listOf(Bold(0..1))),
            draft.toEditable(),
        )
    }

    @Test
    fun `markers around words become styles and are taken out of the text`() {
        // In the result, "bold" takes 2..5 and "it" takes 11..12. The markers in x**y** do not
        // start a word, so they stay in the text.
        val styled = MessageText("a **bold** and _it_ x**y**", emptyList()).applyStyleFormattingForSpecialCharacters()

        assertEquals("a bold and it x**y**", styled.sourceText)
        assertEquals(listOf(Bold(2..5), Italic(11..12)), styled.formatting)
    }

    @Test
    fun `two marked words a space apart both become styles`() {
        // After the markers go, "one" takes 0..2 and "two" takes 4..6, with the space at 3.
        val styled = MessageText("**one** **two**", emptyList()).applyStyleFormattingForSpecialCharacters()

        assertEquals("one two", styled.sourceText)
        assertEquals(listOf(Bold(0..2), Bold(4..6)), styled.formatting)
    }
}
