/*
 * Keeps message formatting (mentions, text links and styles) as custom spans on an editable text
 * field, and converts between that spanned text and an EditableMessageText of plain source text
 * plus formatting lists. internalSetMessageText builds a span for every formatting item, and
 * getMessageText reads the spans back. Editing methods such as addMention, createTextLink and
 * applyNewStyle read the current value, change it as data and rebuild the whole text. Three text
 * watchers run on every edit and share pending lists. The before-change watcher queues touched
 * mentions, the on-change watcher computes grown link and style ranges, and the after-change
 * watcher applies and clears them, then publishes emptiness, typing and @ or # search events.
 */
package com.ralteno.ui.chat.message.edit.component.input

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.addTextChangedListener
import com.ralteno.ui.chat.message.edit.R
import com.ralteno.ui.chat.message.edit.component.input.EditableStyleSpan.EditableStyleBoldSpan
import com.ralteno.ui.chat.message.edit.component.input.EditableStyleSpan.EditableStyleItalicSpan
import com.ralteno.ui.chat.message.edit.component.input.EditableStyleSpan.EditableStyleMonospaceSpan
import com.ralteno.ui.chat.message.edit.component.input.EditableStyleSpan.EditableStyleStrikeSpan
import com.ralteno.ui.chat.message.edit.component.input.EditableStyleSpan.EditableStyleUnderlineSpan
import com.ralteno.ui.chat.message.edit.ktx.addStyle
import com.ralteno.ui.chat.message.edit.ktx.addTextLink
import com.ralteno.ui.chat.message.edit.ktx.removeStyle
import com.ralteno.ui.chat.message.edit.ktx.removeTextLinkByRange
import com.ralteno.ui.chat.message.edit.ktx.splitIfOverlapping
import com.ralteno.ui.chat.message.edit.transfer.FoundChatForMention
import com.selvevik.common.ktx.crosses
import com.selvevik.common.ktx.crossesAny
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageFormatting.Mention
import com.selvevik.domain.message.entity.MessageFormatting.Mention.Chat
import com.selvevik.domain.message.entity.MessageFormatting.Style
import com.selvevik.domain.message.entity.MessageFormatting.TextLink
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.ktx.apply
import com.selvevik.domain.message.ktx.insertWhitespace
import com.selvevik.domain.message.ktx.replaceRanges
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.user.getUiUserAlias
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class MessageInputView : AppCompatEditText {

    var mentionsEnabled: Boolean = false
    var chatMentionsEnabled: Boolean = false
    private val mentionRegEx = """(?:^|\s)(@([^@]*))$""".toRegex()
    private val chatMentionRegEx = """(?:^|\s)(#([^#]*))$""".toRegex()

    private val _isNotEmpty = MutableStateFlow(false)
    val isNotEmpty: StateFlow<Boolean> = _isNotEmpty.asStateFlow()

    /**
     * A zero capacity with DROP_OLDEST makes kotlinx use a one-slot buffer that keeps the latest
     * value. This way trySend in onAfterTextChanged never suspends, and rapid keystrokes collapse
     * into one pending typing event.
     */
    private val _typing = Channel<Unit>(0, BufferOverflow.DROP_OLDEST)
    val typing: Flow<Unit> = _typing.receiveAsFlow()

    /**
     * Only setMessageText, createTextLink and deleteTextLink assign this. Link spans moved or
     * resized by typing or by mention insertion are not reflected here.
     */
    val textLinks = MutableStateFlow<List<TextLink>>(emptyList())

    var onSearchMention: ((range: IntRange, query: String) -> Unit)? = null
    var onSearchChatMention: ((range: IntRange, query: String) -> Unit)? = null
    /**
     * Lets onStopSearchMention fire once per search session rather than on every edit that has no
     * query.
     */
    private var hasMentionSearch = false
    var onStopSearchMention: (() -> Unit)? = null

    /**
     * Filled by onBeforeTextChanged and consumed and cleared by onAfterTextChanged within the same
     * edit. Restored entries are re-created with the mention as it was read before the edit.
     */
    private var mentionForRestore = mutableListOf<Pair<EditableMentionSpan, Mention>>()
    private var mentionForRemove = mutableListOf<Pair<EditableMentionSpan, Mention>>()
    /**
     * Holds a single pair, so when several links qualify in one edit, the last one visited wins.
     */
    private var textLinkForReplace: Pair<EditableTextLinkSpan, TextLink>? = null
    private var styleForReplace = mutableListOf<Pair<EditableStyleSpan, Style>>()
    var onTextSelectionChanged: ((range: IntRange, selectedText: String) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * TextView calls watchers in the order they were added, so the before, on and after phases run
     * in this sequence on every change, including setText.
     */
    init {
        addTextChangedListener(
            beforeTextChanged = ::onBeforeTextChanged,
        )
        addTextChangedListener(
            onTextChanged = ::onOnTextChanged
        )
        addTextChangedListener(
            afterTextChanged = ::onAfterTextChanged
        )
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Selection may be reversed (start after end) when dragged backwards, so the bounds are
        // ordered first. A caret gives an empty range and an empty string.
        val start = min(selStart, selEnd)
        val end = max(selStart, selEnd)
        onTextSelectionChanged?.invoke(
            start..<end,
            text!!.subSequence(start, end).toString()
        )
    }

    fun setMessageText(text: EditableMessageText?) {
        // Publishes links here because internalSetMessageText does not; internal callers publish
        // themselves where they need to.
        textLinks.value = text?.textLinks ?: emptyList()
        internalSetMessageText(text)
    }

    private fun internalSetMessageText(text: EditableMessageText?) {
        if (text == null) {
            setText("")
            return
        }
        // Formatting ranges are inclusive IntRanges while setSpan takes an exclusive end, hence
        // last + 1 for every span. Mentions, then links, then styles are attached before the text
        // is set, so the watchers see the finished spans.
        SpannableStringBuilder(text.sourceText)
            .apply {
                text.mentions.forEach { setMentionSpan(this, it) }
                text.textLinks.forEach { setTextLinkSpan(this, it) }
                text.styles.forEach { setStyleSpan(this, it) }
            }
            .let {
                setText(it, TextView.BufferType.SPANNABLE)
                // Puts the caret after the last character after every rebuild; callers that need
                // another selection set it afterwards.
                setSelection(it.length)
            }
    }

    fun getMessageText(): EditableMessageText {
        // SpannedString.valueOf takes a snapshot, so the spans read here cannot shift while being
        // converted. Null text yields an empty value with no formatting.
        return text
            ?.let { SpannedString.valueOf(it) }
            ?.let { safeText ->
                EditableMessageText(
                    sourceText = safeText.toString(),
                    mentions = safeText
                        .getSpans(0, safeText.length, EditableMentionSpan::class.java)
                        .map { it.getMention(safeText) },
                    textLinks = safeText
                        .getSpans(0, safeText.length, EditableTextLinkSpan::class.java)
                        .map { it.getTextLink(safeText) },
                    styles = safeText
                        .getSpans(0, safeText.length, EditableStyleSpan::class.java)
                        .map { it.getStyle(safeText) }
                )
            }
            ?: EditableMessageText(sourceText = "", mentions = emptyList(), textLinks = emptyList(), styles = emptyList())
    }

    /**
     * Returns styles and text links whose ranges cross the given range; mentions are never
     * included.
     */
    fun getFormatting(range: IntRange): List<MessageFormatting> = getMessageText().let {
        it.styles.filter { formatting -> formatting.range.crosses(range) } +
                it.textLinks.filter { formatting -> formatting.range.crosses(range) }
    }

    fun addChatMention(chatForMention: FoundChatForMention) {
        val newMention = Chat(
            range = chatForMention.range,
            chatId = chatForMention.chatId,
            spaceId = chatForMention.spaceId,
            chatType = chatForMention.chatType,
        )
        val mentionName = chatForMention.range to chatForMention.chatName
        // All formatting is flattened into one MessageText so whitespace insertion and range
        // replacement can shift every range together. The whitespace goes right after the
        // mention's range.
        val messageText = getMessageText().let {
            MessageText(it.sourceText, it.mentions + it.textLinks + it.styles)
                .insertWhitespace(newMention.range.last + 1)
        }
        messageText
            .formatting
            .plus(newMention)
            .let { formatting ->
                val styles = formatting.filterIsInstance<Style>()
                // Only styles are split around the mention range; other formatting is kept
                // unchanged and the new mention is included.
                messageText
                    .copy(
                        formatting = styles.splitIfOverlapping(newMention.range)
                                + (formatting - styles)
                    )
            }
            .replaceRanges(listOf(mentionName))
            .let {
                // Clearing first runs the watchers on blank text. That resets hasMentionSearch and
                // fires onStopSearchMention if a search was open, before the rebuilt text is set.
                setText("", TextView.BufferType.SPANNABLE)
                internalSetMessageText(it.toEditable())
            }

        // Places the caret after the inserted name and the following whitespace. For a range
        // starting at 6 and the name "general", the caret lands at 6 + 7 + 1 = 14.
        setSelection(newMention.range.first + mentionName.second.length + 1)
    }

    fun addMention(newMention: Mention) {
        // Chat mentions are rejected here and must go through addChatMention. Everyone uses a
        // string resource and User uses the user's alias.
        val (range, name) = newMention.range to when (newMention) {
            is Mention.Chat -> throw IllegalStateException("Unsupported")
            is Mention.Everyone -> context.getString(R.string.mobile_member_channel)
            is Mention.User -> newMention.user.getUiUserAlias()
        }

        val messageText = getMessageText().let {
            MessageText(it.sourceText, it.mentions + it.textLinks + it.styles)
                .insertWhitespace(newMention.range.last + 1)
        }
        messageText
            .formatting
            .plus(newMention)
            .let { formatting ->
                val styles = formatting.filterIsInstance<Style>()
                messageText
                    .copy(
                        formatting = styles.splitIfOverlapping(newMention.range)
                                + (formatting - styles)
                    )
            }
            .replaceRanges(listOf(range to name))
            .let {
                // Same clearing step as in addChatMention, so an open mention search is stopped
                // before the rebuild.
                setText("", TextView.BufferType.SPANNABLE)
                internalSetMessageText(it.toEditable())
            }

        setSelection(newMention.range.first + name.length + 1)
    }

    fun createTextLink(link: String, range: IntRange) {
        val textLink = TextLink(range, link)
        // After the rebuild the link text is reselected and the updated link list is published.
        val messageText = getMessageText().addTextLink(textLink)
        internalSetMessageText(messageText)
        setSelection(range.first, range.last + 1)
        textLinks.value = messageText.textLinks
    }

    fun deleteTextLink(range: IntRange) {
        val messageText = getMessageText().removeTextLinkByRange(range)
        internalSetMessageText(messageText)
        setSelection(range.first, range.last + 1)
        textLinks.value = messageText.textLinks
    }

    fun applyNewStyle(style: Style, remove: Boolean) {
        val messageText = getMessageText()
        // The remove flag picks which extension builds the new value. Unlike link changes, the
        // textLinks flow is not republished here.
        when (remove) {
            false -> messageText.addStyle(style)
            true -> messageText.removeStyle(style)
        }.let {
            internalSetMessageText(it)
            setSelection(style.range.first, style.range.last + 1)
        }
    }

    /**
     * Colors are resolved from theme attributes each time a span is created, so restored or
     * rebuilt mentions pick up the current theme.
     */
    private fun setMentionSpan(spannable: Spannable, mentionFormatting: Mention) =
        context.run {
            spannable.setSpan(
                EditableMentionSpan(
                    color = getColorFromAttr(R.attr.colorTextAdditionalForBubbles),
                    backgroundColor = getColorFromAttr(R.attr.colorPrimary1ForMention),
                    originalMention = mentionFormatting
                ),
                mentionFormatting.range.first,
                mentionFormatting.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    private fun setTextLinkSpan(spannable: Spannable, textLinkFormatting: TextLink) =
        context.run {
            spannable.setSpan(
                EditableTextLinkSpan(
                    color = getColorFromAttr(R.attr.colorTextAdditionalForBubbles),
                    originalTextLink = textLinkFormatting,
                ),
                textLinkFormatting.range.first,
                textLinkFormatting.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    private fun setStyleSpan(spannable: Spannable, styleFormatting: Style) {
        spannable.setSpan(
            when (styleFormatting) {
                is Style.Bold -> EditableStyleBoldSpan(styleFormatting)
                is Style.Italic -> EditableStyleItalicSpan(styleFormatting)
                is Style.Monospace -> EditableStyleMonospaceSpan(styleFormatting)
                is Style.Strike -> EditableStyleStrikeSpan(styleFormatting)
                is Style.Underline -> EditableStyleUnderlineSpan(styleFormatting)
            },
            styleFormatting.range.first,
            styleFormatting.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Here start is where the edit begins, count is how many old characters are replaced and after
     * is the new length. Only mention spans are examined, and changes is where the new text will
     * sit.
     */
    private fun onBeforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        val safeText = text?.let { SpannedString.valueOf(it) } ?: return
        safeText
            .getSpans(0, safeText.length, EditableSpan::class.java)
            .forEach { editableSpan ->
                if (editableSpan is EditableMentionSpan) {
                    val mentionFormatting = editableSpan.getMention(safeText)

                    val changesEnd = start + after
                    val changes = start..<changesEnd

                    if (mentionFormatting.range.crosses(changes)) {
                        // The text shrinks. Take mention 3..7 with "ab" at 5..6 replaced by "x":
                        // changes is 5..5 and changesEnd is 6. Since 7 >= 6, the span is queued
                        // for removal. If the mention ends before changesEnd, it is instead
                        // restored with its old range.
                        if (changesEnd < start + count) {
                            if (mentionFormatting.range.last >= changesEnd) {
                                mentionForRemove.add(editableSpan to mentionFormatting)
                            } else mentionForRestore.add(editableSpan to mentionFormatting)
                        } else if (changesEnd > start + count) {
                            if (mentionFormatting.range.first in changes) {
                                if (changes.last > mentionFormatting.range.last && count > 0) {
                                    mentionForRestore.add(editableSpan to mentionFormatting)
                                }
                            } else {
                                mentionForRestore.add(editableSpan to mentionFormatting)
                            }
                        }
                    }
                }
            }
    }

    private fun onOnTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Skips insertions at position 0 and insertions where the text length equals count minus
        // start, which covers whole-text inserts such as setText.
        if ((start == 0 && before == 0 ) || (text?.length == (count - start) && before == 0)) return
        val safeText = text?.let { SpannedString.valueOf(it) } ?: return
        safeText
            .getSpans(0, safeText.length, EditableSpan::class.java)
            .forEach {
                if (it is EditableTextLinkSpan) {
                    val textLinkFormatting = it.getTextLink(safeText)
                    // Ranges are only extended when the text grows. The same rules are repeated
                    // for styles below.
                    if (count > before) {
                        if (start in textLinkFormatting.range) {
                            if ((start + count) !in textLinkFormatting.range) {
                                // A single net whitespace ends the link before the inserted part.
                                // Any other growth extends the link to cover it. For link 0..4
                                // with an IME replacing "hello" (start 0, before 5) by "hellos",
                                // the new range is 0..5. With "hello " it is 0..4.
                                if (count - before == 1 && Character.isWhitespace(safeText[start + count - 1])) {
                                    textLinkForReplace = it to textLinkFormatting.copy(
                                        range = IntRange(textLinkFormatting.range.first, start + before - 1)
                                    )
                                } else {
                                    textLinkForReplace = it to textLinkFormatting.copy(
                                        range = IntRange(textLinkFormatting.range.first, start + count - 1)
                                    )
                                }
                            }
                        } else if (start == textLinkFormatting.range.last + 1) {
                            if (count - before != 1 || !Character.isWhitespace(safeText[start + count - 1])) {
                                textLinkForReplace = it to textLinkFormatting.copy(
                                    range = IntRange(textLinkFormatting.range.first, start + count - 1)
                                )
                            }
                        }
                    }
                } else if (it is EditableStyleSpan) {
                    val styleFormatting = it.getStyle(safeText)
                    if (count > before) {
                        if (start in styleFormatting.range) {
                            if ((start + count) !in styleFormatting.range) {
                                if (count - before == 1 && Character.isWhitespace(safeText[start + count - 1])) {
                                    styleForReplace.add(
                                        it to styleFormatting.apply(
                                            IntRange(styleFormatting.range.first, start + before - 1)
                                        )
                                    )
                                } else {
                                    styleForReplace.add(
                                        it to styleFormatting.apply(
                                            IntRange(styleFormatting.range.first, start + count - 1)
                                        )
                                    )
                                }
                            }
                        } else if (start == styleFormatting.range.last + 1) {
                            if (count - before != 1 || !Character.isWhitespace(safeText[start + count - 1])) {
                                styleForReplace.add(
                                    it to styleFormatting.apply(
                                        IntRange(styleFormatting.range.first, start + count - 1)
                                    )
                                )
                            }
                        }
                    }
                }
            }
    }

    private fun onAfterTextChanged(s: Editable?) {
        // Mention spans are restored before removals. Then links and styles are replaced, and all
        // pending state is cleared so the next edit starts empty.
        mentionForRestore.forEach {
            s?.removeSpan(it.first)
            s?.let { editable -> setMentionSpan(editable, it.second) }
        }
        if (mentionForRestore.isNotEmpty()) mentionForRestore.clear()

        mentionForRemove.forEach {
            s?.removeSpan(it.first)
        }
        if (mentionForRemove.isNotEmpty()) mentionForRemove.clear()

        textLinkForReplace?.let {
            s?.replaceTextLink(it.first, it.second)
            textLinkForReplace = null
        }

        styleForReplace.forEach {
            s?.replaceStyle(it.first, it.second)
        }
        if (styleForReplace.isNotEmpty()) styleForReplace.clear()

        // Drop formatting spans that were not created by this editor (e.g. from pasted text)
        s?.run {
            // Spans that are EditableSpan instances are kept, so only formatting this view did not
            // create is removed.
            getSpans(0, length, StyleSpan::class.java)?.forEach {
                if (it !is EditableSpan) removeSpan(it)
            }
            getSpans(0, length, UnderlineSpan::class.java)?.forEach {
                if (it !is EditableSpan) removeSpan(it)
            }
            getSpans(0, length, StrikethroughSpan::class.java)?.forEach {
                if (it !is EditableSpan) removeSpan(it)
            }
            getSpans(0, length, TypefaceSpan::class.java)?.forEach {
                if (it !is EditableSpan) removeSpan(it)
            }
            getSpans(0, length, URLSpan::class.java)?.forEach {
                if (it !is EditableSpan) removeSpan(it)
            }
        }

        // Whitespace-only text counts as empty and sends no typing event.
        if (s.isNullOrBlank()) {
            _isNotEmpty.value = false
        } else {
            _typing.trySend(Unit)
            _isNotEmpty.value = true
        }

        // Blank text ends any open search and skips query detection entirely.
        if (s.isNullOrBlank()) {
            if (hasMentionSearch) {
                hasMentionSearch = false
                onStopSearchMention?.invoke()
            }
            return
        }

        // Detection runs only for a collapsed caret whose preceding character is not inside a text
        // link. At caret 0 the checked range is -1..<0.
        if (mentionsEnabled) run {
            val textLinkRanges = s
                .let { it as Spanned }
                .getSpans(0, s.length, EditableTextLinkSpan::class.java)
                .map { it.getTextLink(s).range }

            if (
                selectionEnd == selectionStart &&
                !((selectionEnd - 1)..<selectionEnd).crossesAny(textLinkRanges)
            ) {
                // Only the text before the caret is matched, so the query is what was typed
                // between the trigger and the caret.
                val match = s
                    .subSequence(0, selectionEnd)
                    .toString()
                    .let { mentionRegEx.find(it) }
                    ?: return@run
                val groups = match.groups
                // Group 1 is not optional in the pattern, so it is present whenever there is a
                // match.
                val range = groups[1]!!.range
                val query = match.groupValues[2]

                if (!range.crossesAny(textLinkRanges)) {
                    hasMentionSearch = true
                    onSearchMention?.invoke(range, query)
                    // Returns from onAfterTextChanged, not just from run, so the chat check and
                    // the stop step are skipped. A bare return@run above only falls through to the
                    // next check.
                    return
                }
            }
        }

        if (chatMentionsEnabled) run {
            val textLinkRanges = s
                .let { it as Spanned }
                .getSpans(0, s.length, EditableTextLinkSpan::class.java)
                .map { it.getTextLink(s).range }

            if (
                selectionEnd == selectionStart &&
                !((selectionEnd - 1)..<selectionEnd).crossesAny(textLinkRanges)
            ) {
                val match = s
                    .subSequence(0, selectionEnd)
                    .toString()
                    .let { chatMentionRegEx.find(it) }
                    ?: return@run
                val groups = match.groups
                val range = groups[1]!!.range
                val query = match.groupValues[2]

                if (!range.crossesAny(textLinkRanges)) {
                    hasMentionSearch = true
                    onSearchChatMention?.invoke(range, query)
                    return
                }
            }
        }

        // Reached when no search started during this edit, so an open search is stopped once.
        if (hasMentionSearch) {
            hasMentionSearch = false
            onStopSearchMention?.invoke()
        }
    }

    private fun Editable.replaceTextLink(
        textLinkSpan: EditableTextLinkSpan,
        textLinkFormatting: TextLink
    ) {
        // The old span is removed before a new one is attached with the updated range, so each
        // link has one span.
        removeSpan(textLinkSpan)
        setTextLinkSpan(this, textLinkFormatting)
    }

    private fun Editable.replaceStyle(
        styleSpan: EditableStyleSpan,
        styleFormatting: Style
    ) {
        // Same replace-by-recreation as for links, so each style keeps a single span.
        removeSpan(styleSpan)
        setStyleSpan(this, styleFormatting)
    }
}
