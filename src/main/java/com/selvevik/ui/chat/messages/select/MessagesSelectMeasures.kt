/*
 * Select icon dimensions; the right position sums the icon size and its horizontal offset.
 */
package com.selvevik.ui.chat.messages.select

import com.selvevik.ui.common.ktx.getDp

object MessagesSelectMeasures {
    val SELECT_ICON_HORIZONTAL_OFFSET = getDp(8)
    val SELECT_ICON_SIZE = getDp(24)
    val SELECT_ICON_RIGHT_POSITION = SELECT_ICON_SIZE + SELECT_ICON_HORIZONTAL_OFFSET
}
