/*
 * Chat model for comments in a channel, holding that channel's model.
 */
package com.ralteno.ui.chat.message.edit

data class CommentsInChannelUIModel(val channel: ChannelUIModel) : ChatUIModel
