/*
 * Comments state carrying the availableNewComments flag of the commented message's chat.
 */
package com.selvevik.ui.chat.bottom

data class CommentsUIModel(
    val availableNewComments: Boolean,
) : ChatBottomStateUIModel
