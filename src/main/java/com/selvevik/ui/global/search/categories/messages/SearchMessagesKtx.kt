/*
 * Builds the snippet of a found message shown in one search row, and the ranges to highlight in
 * it. getTextMessageItem picks the part of the text around the first match: for multi-line text it
 * keeps the matched line and its neighbours. It then tries fitting that part, with the sender, to
 * the row width by cutting from the end, then from the start, then by restarting just before the
 * match. Each chosen snippet is wrapped in a TextMessageItem and passed to getMatches, which
 * locates each match's words in the shown text and returns ranges for highlightMatchedText.
 */
package com.selvevik.ui.global.search.categories.messages

import android.text.TextPaint
import android.text.TextUtils
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.ui.global.search.model.TextMessageItem

// Maps the match ranges of the original text onto the shown (cut) text.
fun FoundMessage.getMatches(
    message: TextMessageItem,
    maxItems: Int? = null
): List<IntRange> {
    // Searching starts past the prefix, so a match never lands inside the sender name.
    var startIndex = message.prefix?.length ?: 0
    // maxItems must not exceed matches.size, since subList throws otherwise. Null keeps every
    // match.
    return (maxItems?.let { matches.subList(0, it) } ?: matches).mapNotNull { req ->
        val text = message.originalText.substring(req.first, req.last)
        // The matched words are searched for in fullText because cutting and added ellipses shift
        // offsets; e.g. a match at 20..25 in originalText may appear at 4 in "…" plus the tail.
        val realStartIndex = message.fullText.indexOf(text, startIndex, true)
        when {
            realStartIndex != -1 -> {
                // Searching resumes after the previous hit, so repeated words map to successive
                // occurrences rather than the first one.
                startIndex = realStartIndex + text.length
                // The end is one past the last character, like the input ranges: a five-letter hit
                // at 3 gives 3..8.
                IntRange(realStartIndex, realStartIndex + text.length)
            }
            // The match was not found in the shown text. This condition holds only when the match
            // starts at index 0 or 1, and then the whole visible span between the ellipses is
            // highlighted instead.
            text.length == req.last || text.length == req.last - 1 -> {
                val end = if (message.fullText.endsWith("…")) message.fullText.lastIndexOf("…", ignoreCase = false) else message.fullText.length
                // Start after the first ellipsis past the prefix, unless that ellipsis is the
                // trailing one. Otherwise start right after the prefix.
                val start = if (message.fullText.indexOf("…", message.prefix?.length ?: 0, ignoreCase = false).let {it!=-1 && it!=end}) message.fullText.indexOf("…", message.prefix?.length ?: 0, ignoreCase = false) + "…".length else message.prefix?.length ?: 0
                IntRange(start, end)
            }
            else -> null
        }
    }
}

/**
 * Candidate snippets are tried in a fixed order, and the first whose cut still contains the first
 * match is returned with its highlight ranges; the last fallback starts the snippet at the match
 * itself. Each fit check measures sender plus text in pixels with paint against width.
 */
fun FoundMessage.getTextMessageItem(
    paint: TextPaint,
    width: Float,
    prefixSender: String? = null
): Pair<TextMessageItem, List<IntRange>> {
    // A trailing space separates sender from text, e.g. "aa" becomes "aa ", and the space is
    // measured with it.
    val sender = if (prefixSender == null) ""  else "$prefixSender "
    // Without matches, the full text is shown and nothing is highlighted.
    if (matches.isEmpty()) {
        // Here the prefix is stored without the added space, unlike in every later item.
        return TextMessageItem(prefixSender, text, text) to emptyList()
    }
    // Only the first match decides which line and which part of the text is shown.
    val firstCharMatch = text.substring(matches.first().first, matches.first().last)
    // Keeps only the matched line and its neighbours, gaps are joined with an ellipsis
    val showText = if (text.contains("\n")) {
        // split keeps empty strings for blank lines, so "a\n\nb" gives ["a", "", "b"] and an empty
        // neighbour counts as a gap.
        val texts = text.split("\n")
        // The matched line is chosen by content, as the first line containing firstCharMatch.
        val matchedItemIndex = texts.indexOfFirst { it.contains(firstCharMatch) }
        val realPartTexts = when {
            // Match on the first line: keep it with the next line when that line is non-empty, and
            // mark a gap only if more lines follow.
            matchedItemIndex == 0 && texts.size > 1 -> {
                mutableListOf<String>().apply {
                    if (texts[matchedItemIndex + 1].isNotEmpty()) {
                        // e.g. ["a", "b", "c"] matched on "a" gives ["a\nb", ""], shown as
                        // "a\nb…".
                        add(texts.subList(matchedItemIndex, matchedItemIndex+ 2).joinToString("\n"))
                        if (texts.size > 2) {
                            add("")
                        }
                    } else {
                        add(texts[matchedItemIndex])
                        add("")
                    }
                }
            }
            // Match on the last line, mirroring the first case. The index is at least 1 here,
            // since index 0 went to the branch above and text with a newline splits into two or
            // more lines.
            texts.size - 1 == matchedItemIndex -> {
                mutableListOf<String>().apply {
                    // e.g. ["a", "b", "c"] matched on "c" gives ["", "b\nc"], shown as "…b\nc".
                    if (texts[matchedItemIndex - 1].isNotEmpty()) {
                        if (texts.size > 2) {
                            add("")
                        }
                        add(texts.subList(matchedItemIndex - 1, matchedItemIndex+1).joinToString("\n"))
                    } else {
                        add("")
                        add(texts[matchedItemIndex])
                    }
                }
            }
            else -> {
                // The match is on a middle line, so both neighbours exist.
                val nextText = texts[matchedItemIndex + 1]
                val beforeText = texts[matchedItemIndex - 1]
                val currentText = texts[matchedItemIndex]
                mutableListOf<String>().apply {
                    when {
                        // e.g. "x\n\nm\n\ny" matched on "m" is shown as "…m…".
                        beforeText.isEmpty() && nextText.isEmpty() -> {
                            add("")
                            add(currentText)
                            add("")
                        }
                        beforeText.isNotEmpty() && nextText.isEmpty() -> {
                            // A leading gap is marked only if lines exist before the previous one.
                            // The trailing checks with matchedItemIndex+2 do the same after the
                            // next line.
                            if (matchedItemIndex-2 >= 0) {
                                add("")
                            }
                            add(texts.subList(matchedItemIndex - 1, matchedItemIndex + 1).joinToString("\n"))
                            add("")
                        }
                        beforeText.isEmpty() && nextText.isNotEmpty() -> {
                            add("")
                            add(texts.subList(matchedItemIndex, matchedItemIndex + 2).joinToString("\n"))
                            if (matchedItemIndex+2<=texts.size-1) {
                                add("")
                            }
                        }
                        beforeText.isNotEmpty() && nextText.isNotEmpty() -> {
                            if (matchedItemIndex-2 >= 0) {
                                add("")
                            }
                            add(texts.subList(matchedItemIndex - 1, matchedItemIndex + 2).joinToString("\n"))
                            if (matchedItemIndex+2<=texts.size-1) {
                                add("")
                            }
                        }
                    }
                }
            }
        }
        // Empty entries become ellipses between the kept parts, e.g. ["", "b\nc", ""] joins to
        // "…b\nc…".
        realPartTexts.joinToString("…")
    } else text
    // The sender alone is cut to the row width; a trailing ellipsis in the result means it does
    // not fit in one row.
    val singleLineCutText = TextUtils.ellipsize(sender, paint, width, TextUtils.TruncateAt.END).toString()
    // Width of the part of the sender prefix that doesn't fit, 0 if it fits
    val cruted = if (singleLineCutText.endsWith("…")) {
        // The overflow is measured from the cut's last space onward, or past the cut's length when
        // it has none; e.g. sender "aa bbbb " cut to "aa bb…" measures " bbbb ".
        paint.measureText(sender.substring(singleLineCutText.substring(0, singleLineCutText.let {
            if (it.contains(" ")) {
                it.lastIndexOf(" ")
            } else {
                singleLineCutText.length
            }
        }).length))
    } else 0f
    if (showText.contains("\n")) {
        // showText is split again because the kept part may hold fewer lines; matchIndex is the
        // matched line's position within that part.
        val lines = showText.split("\n")
        val matchIndex = lines.indexOfFirst { it.contains(firstCharMatch) }
        when (matchIndex) {
            // The matched line opens the kept part, so it alone is fitted behind the sender.
            0 -> {
                // The sender is prepended only when it fits whole, i.e. cruted is 0.
                val text = lines[matchIndex].let { if (cruted == 0f) "$sender$it" else it }
                val cutLine = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString()
                // A hit inside the sender does not count as a visible match.
                if (cutLine.contains(firstCharMatch, true) && !sender.contains(firstCharMatch)) {
                    // If that line fit uncut, every kept line is shown; otherwise only the matched
                    // line is shown, ending with an ellipsis.
                    val message = if (text == cutLine) {
                        TextMessageItem(sender, lines.joinToString("\n"), this.text)
                    } else {
                        TextMessageItem(sender, lines[matchIndex] + "…", this.text)
                    }
                    return message to getMatches(message)
                } else {
                    // Cutting from the start keeps the line's end in view, for a match past the
                    // visible width.
                    val cutLine2 = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.START).toString()
                    if (cutLine2.contains(firstCharMatch, true)) {
                        // When the sender fits whole, the line is cut again to the width left
                        // beside it; otherwise the start cut of the bare line is used.
                        val message = TextMessageItem(sender, if (cruted == 0f) TextUtils.ellipsize(lines[matchIndex], paint, width - paint.measureText(sender), TextUtils.TruncateAt.START).toString() else cutLine2, this.text)
                        return message to getMatches(message)
                    } else {
                        // Neither end shows the match, so the line restarts at it after an
                        // ellipsis, e.g. "one two key three" becomes "…key three". This cruted is
                        // a string local to the branch and shadows the pixel width above.
                        val cruted = lines[matchIndex].substring(lines[matchIndex].indexOf(firstCharMatch)).let { "…$it" }
                        val cutLine = "$sender$cruted"
                        val cutLine2 = TextUtils.ellipsize(cutLine, paint, width, TextUtils.TruncateAt.END).toString()
                        var used = cruted
                        if (!cutLine2.endsWith("…")) {
                            // When the tail fits without an ellipsis and the whole line fitted,
                            // the next line is appended as well. It exists because showText
                            // contains a newline.
                            used = if (cutLine2 == cutLine) cutLine2.substring(sender.length) + "\n" + lines[matchIndex+1] else cutLine2.substring(sender.length)
                        }
                        val message = TextMessageItem(sender, used, this.text)
                        return message to getMatches(message)
                    }
                }
            }
            else -> {
                // The matched line follows another kept line, which is fitted above it; the sender
                // counts in that fit only when it fits whole.
                val text = if (cruted == 0f) "$sender${lines[matchIndex - 1]}" else lines[matchIndex - 1]
                // If the previous line doesn't fit, cut it from the start and overwrite its head
                // with the sender and an ellipsis.
                val cutLine = if (TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END).toString() == text) lines[matchIndex - 1] else "$sender…".let {
                    TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.START).toString()
                        .replaceRange(0, it.length, it).toString()
                }
                // A trailing ellipsis marks the lines dropped after the matched one.
                val cuttedLine = "${lines[matchIndex]}${if (lines.size-1 > matchIndex) "…" else ""}"
                val cutLine2 = TextUtils.ellipsize(cuttedLine, paint, width, TextUtils.TruncateAt.END).toString()
                if (cutLine2.contains(firstCharMatch, true)) {
                    // If the matched line needed an end cut, it is stored uncut and alone after a
                    // leading ellipsis; otherwise the line before and the matched line are stored
                    // as two rows.
                    val used = if (cuttedLine != cutLine2 && cutLine2.endsWith("…")) {
                        "…$cuttedLine"
                    } else {
                        "$cutLine\n$cutLine2"
                    }
                    val message = TextMessageItem(sender, used, this.text)
                    return message to getMatches(message)
                } else {
                    // A start cut keeps the tail of the matched line, for a match near its end.
                    val cutLine3 = TextUtils.ellipsize(cuttedLine, paint, width, TextUtils.TruncateAt.START).toString()
                    if (cutLine3.contains(firstCharMatch, true)) {
                        // The leading ellipsis from the start cut is dropped before the line is
                        // cut again to the width left beside the sender.
                        val string = cutLine3.substring("…".length)
                        val matchedLine2 = TextUtils.ellipsize("…$string", paint, width - paint.measureText(sender), TextUtils.TruncateAt.START).toString()
                        if (matchedLine2.contains(firstCharMatch, true)) {
                            val message = TextMessageItem(sender, matchedLine2, this.text)
                            return message to getMatches(message)
                        }
                    }
                    // Final fallback: the matched line restarts at the match after an ellipsis and
                    // is cut behind the sender, or cut alone when the result no longer begins with
                    // the whole sender.
                    val cruted = cuttedLine.substring(cuttedLine.indexOf(firstCharMatch)).let { "…$it" }
                    val singleTextLineCut = TextUtils.ellipsize("$sender$cruted", paint, width, TextUtils.TruncateAt.END).toString().let {
                        if (it.startsWith(sender)) it.substring(sender.length) else TextUtils.ellipsize(cruted, paint, width, TextUtils.TruncateAt.END).toString()
                    }
                    val message = TextMessageItem(sender, singleTextLineCut, this.text)
                    return message to getMatches(message)
                }
            }
        }
    } else {
        // For one-line text, the sender is measured with the text only when the sender fits whole.
        val cutLine = TextUtils.ellipsize((if (cruted == 0f) sender+showText else showText), paint, width, TextUtils.TruncateAt.END).toString()
        if (cutLine.contains(firstCharMatch, true) && !sender.contains(firstCharMatch)) {
            val used = if (cruted == 0f) cutLine.substring(sender.length) else cutLine
            // The item keeps the whole showText; the cut only limits how many matches are mapped,
            // through count.
            val message = TextMessageItem(sender, showText, this.text)
            // With word breaks, only matches ending within the visible part plus one more
            // width-wide line are mapped. Without a space, every match is kept.
            val count = if (cutLine.contains(" ")) {
                val partOfMessage = used.replace("…", "")
                // The visible part is taken as a prefix of showText, as an end cut leaves it; e.g.
                // 9 visible characters with 9 more fitting in the next width keep only matches
                // ending at or before 18.
                val foundLine = showText.substring(partOfMessage.length)
                val beEndOfLine = TextUtils.ellipsize(foundLine, paint, width, TextUtils.TruncateAt.END).toString().replace("…", "")
                matches.filter { it.last <= partOfMessage.length + beEndOfLine.length }.size
            } else null
            return message to getMatches(message, count)
        } else {
            // The match lies beyond the visible end, so the text is cut from the start to keep its
            // end.
            val cutLine2 = TextUtils.ellipsize(showText, paint, width, TextUtils.TruncateAt.START).toString()
                .let {
                    // The leading ellipsis from a start cut is removed, so cutLine2 holds only
                    // characters of the text.
                    if (it.contains("…")) it.substring("…".length) else it
                }
            if (cutLine2.contains(firstCharMatch, true)) {
                val cutLine3 = if (cutLine2.contains(" ")) {
                    // Takes as many characters from the end of the text as the start cut kept.
                    val foundPart = showText.substring(showText.length - cutLine2.length, showText.length)
                    // The width is reduced by the overflowing part of the sender.
                    TextUtils.ellipsize(foundPart, paint, width-cruted, TextUtils.TruncateAt.START).toString()
                        .let {
                            // A leading ellipsis is added when the cut has none, so the snippet
                            // reads as cut even when foundPart fit.
                            if (it.contains("…")) it else "…$it"
                        }
                } else {
                    "…$cutLine2"
                }
                val message = TextMessageItem(sender, cutLine3, this.text)
                return message to getMatches(message)
            } else {
                // Last resort: the snippet restarts at the first occurrence of the matched words.
                val matchStart = showText.indexOf(firstCharMatch)
                // A leading ellipsis marks only text actually cut before the match.
                val cutText = if (matchStart > 0) "…" else ""
                val tail = showText.substring(showText.indexOf(firstCharMatch)).let { "$cutText$it" }
                val singleTextLineCut = TextUtils.ellipsize("$sender$tail".let {
                    it
                }, paint, width, TextUtils.TruncateAt.END).toString()
                // A single unbroken word that still hides the match after cutting, with the sender
                // fitting, is split over two lines.
                val message = if (!tail.contains(" ") && !singleTextLineCut.contains(firstCharMatch, true) && cruted == 0f) TextMessageItem(
                    sender,
                    singleTextLineCut.substring(sender.length, singleTextLineCut.length).let {
                        // The second line continues where the first one's characters end. The
                        // offset discounts one or two ellipsis characters.
                        if (it.endsWith("…")) {
                            // e.g. "…abcdefgh…" has length 10 and shows 8 text characters, so the
                            // second line starts 8 past matchStart.
                            val cut = it.substring(0, it.length-1)
                            "$cut\n${TextUtils.ellipsize(showText.substring(matchStart + it.length - (if (cut.startsWith("…")) 2 else 1)), paint, width, TextUtils.TruncateAt.END).toString()}"
                        } else {
                            it
                        }
                    },
                    this.text
                ) else {
                    // Otherwise the tail is stored uncut, with its leading ellipsis if any.
                    TextMessageItem(sender, tail, this.text)
                }
                return message to getMatches(message)
            }
        }
    }
}
