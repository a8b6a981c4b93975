/*
 * Holds the data that setRepliedMessage binds. A null image hides the preview and the video mark.
 */
package com.ralteno.ui.chat.message.edit.component.additions

import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.image.RepliedMessageImage

data class RepliedMessageUIModel(
    val senderName: String,
    val text: String,
    val type: RepliedMessageUIType,
    val image: RepliedMessageImage?
)
