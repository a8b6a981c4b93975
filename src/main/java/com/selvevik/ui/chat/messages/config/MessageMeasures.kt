/*
 * Holds the fixed spacings, paddings and offsets used to lay out chat messages, their media,
 * reactions, bot buttons and stacks. Every value is built through getDp from a raw number once,
 * when the object is first initialized, and any caller then reads the same values. Names pair a
 * message part with an edge or a neighbouring part.
 */
package com.selvevik.ui.chat.messages.config

import com.selvevik.ui.common.ktx.getDp

object MessageMeasures {
    /**
     * Side paddings differ by message side: left messages keep 8 on the left and 40 on the right,
     * while right messages keep 56 on the left and 8 on the right.
     */
    val AVATAR_SIZE                            = getDp(32)
    val LIST_OF_MESSAGES_BOTTOM_BUDDING        = getDp(16f)
    val LEFT_MESSAGE_LEFT_PADDING              = getDp(8)
    val LEFT_MESSAGE_RIGHT_PADDING             = getDp(40)
    val RIGHT_MESSAGE_LEFT_PADDING             = getDp(56)
    val RIGHT_MESSAGE_RIGHT_PADDING            = getDp(8)
    val SPACING_BETWEEN_MESSAGE_BUBBLE_AND_AVATAR  = getDp(4)
    val SPACING_BETWEEN_TEXT_AND_TITLE         = getDp(2)
    val SPACING_BETWEEN_MEDIA_AND_TITLE        = getDp(8)
    val SPACING_BETWEEN_FILE_AND_TITLE         = getDp(4)
    val SPACING_BETWEEN_VOICE_AND_TITLE        = getDp(4)
    val SPACING_BETWEEN_CALL_AND_TITLE         = getDp(8)
    val SPACING_BETWEEN_CONTACT_AND_TITLE      = getDp(8)
    val SPACING_BETWEEN_POLL_AND_TITLE         = getDp(4)
    val SPACING_BETWEEN_TOP_BLOCK_AND_TITLE    = getDp(4)
    val SPACING_BETWEEN_TEXT_AND_MESSAGE_STATUS  = getDp(4)
    val SPACING_BETWEEN_LINK_AND_MESSAGE_STATUS  = getDp(4)
    val SPACING_BETWEEN_TEXT_AND_LINK          = getDp(4)
    val SPACING_BETWEEN_FILE_AND_TEXT          = getDp(4)
    val SPACING_BETWEEN_MEDIA_AND_TEXT         = getDp(8)
    val TEXT_TOP_OFFSET                        = getDp(8)
    val FILE_TOP_OFFSET                        = getDp(8)
    val CALL_TOP_OFFSET                        = getDp(8)
    val CONTACT_TOP_OFFSET                     = getDp(12)
    val POLL_TOP_OFFSET                        = getDp(8)
    val TOP_BLOCK_TOP_OFFSET                   = getDp(8)
    /**
     * Bottom offsets vary by content: files use 10, calls and text use 8, and the top block uses
     * 4, with media and contact variants of 8.
     */
    val FILE_BOTTOM_OFFSET                     = getDp(10)
    val CALL_BOTTOM_OFFSET                     = getDp(8)
    val TOP_BLOCK_BOTTOM_OFFSET                = getDp(4)
    val TOP_BLOCK_BOTTOM_OFFSET_MEDIA          = getDp(8)
    val TOP_BLOCK_BOTTOM_OFFSET_CONTACT        = getDp(8)
    val TEXT_BOTTOM_OFFSET                     = getDp(8)
    val STATUS_OFFSET_BOTTOM                   = getDp(8)
    val STATUS_OFFSET_RIGHT                    = getDp(12)
    val MEDIA_STATUS_OFFSET_BOTTOM             = getDp(4)
    val MEDIA_STATUS_OFFSET_RIGHT              = getDp(4)
    val CONTACT_STATUS_OFFSET_BOTTOM           = getDp(12)
    val MULTIMEDIA_ITEM_SPACING                = getDp(1)
    val MEDIA_VERTICAL_PADDING                 = getDp(1)
    val MEDIA_HORIZONTAL_PADDING               = getDp(1)
    /**
     * The ONLY_MEDIA variants are 0, against 1 for the plain media paddings above.
     */
    val ONLY_MEDIA_VERTICAL_PADDING            = getDp(0)
    val ONLY_MEDIA_HORIZONTAL_PADDING          = getDp(0)
    val VERTICAL_LINE_WIDTH                    = getDp(2)
    val LINK_CONTENT_TOP_OFFSET                = getDp(8)
    val LINK_SPACING_BETWEEN_DOMAIN_AND_TITLE  = getDp(4)
    val LINK_SPACING_BETWEEN_DESCRIPTION_AND_TITLE = getDp(4)
    val LINK_IMAGE_TOP_OFFSET                  = getDp(8)
    val LINK_CONTENT_BOTTOM_OFFSET             = getDp(4)
    val REPLY_SPACING_BETWEEN_IMAGE_AND_TEXT   = getDp(8)
    val REACTIONS_ITEM_SPACING                 = getDp(6)
    val REACTIONS_LINE_SPACING                 = getDp(6)
    val REACTIONS_ROW_HEIGHT                   = getDp(32)
    val REACTIONS_PADDING_TOP                  = getDp(6)
    /**
     * For reaction rows, the left-side left padding of 44 equals 8 + 32 + 4, the sum of the left
     * message padding, the avatar size and the bubble-to-avatar spacing.
     */
    val REACTIONS_LEFT_PADDING_LEFT            = getDp(44)
    val REACTIONS_LEFT_PADDING_RIGHT           = getDp(40)
    val REACTIONS_RIGHT_PADDING_LEFT           = getDp(40)
    val REACTIONS_RIGHT_PADDING_RIGHT          = getDp(8)
    /**
     * Stack offsets are 3 for system messages, 4 for ordinary message stacks and 8 for posts, and
     * the common offset is also 8.
     */
    val SYSTEM_MESSAGES_STACK_OFFSET           = getDp(3)
    val MESSAGES_STACK_OFFSET                  = getDp(4)
    val MESSAGES_COMMON_OFFSET                 = getDp(8)
    val POST_MESSAGES_STACK_OFFSET             = getDp(8)
    val BOT_BUTTONS_MESSAGES_PART_OFFSET          = getDp(4)
    val BOT_BUTTONS_MESSAGES_PART_BOTTOM_OFFSET   = getDp(16)
    val REACTIONS_MESSAGE_PART_BOTTOM_OFFSET      = getDp(16)
    val SPACING_BETWEEN_REACTIONS_AND_BOT_BUTTONS = getDp(6)
    /**
     * In selection mode, left messages use 40 on the left and 8 on the right, which swaps the
     * usual 8 and 40.
     */
    val SELECT_LEFT_MESSAGE_LEFT_PADDING       = getDp(40)
    val SELECT_LEFT_MESSAGE_RIGHT_PADDING      = getDp(8)
    val DIVIDER_SIZE                           = getDp(1)
}
