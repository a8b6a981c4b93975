package com.ralteno.ui.chat.message.edit

import com.ralteno.ui.chat.message.edit.ktx.excludeCrosses
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.UserMessage

/**
 * Input and output messages pass through unchanged, and only plain link additions are filtered
 * against text links.
 */
private class TrackAdditionsCombiner {
    // Link additions are reduced by those overlapping the text link additions
    suspend operator fun invoke(input: UserMessage, output: UserMessage, additions: List<MessageFormatting.Link>, textLinkAdditions: List<MessageFormatting.TextLink>) = Triple(input, output, additions.excludeCrosses(textLinkAdditions))
}
