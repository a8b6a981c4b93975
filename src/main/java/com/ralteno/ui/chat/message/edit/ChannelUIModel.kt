package com.ralteno.ui.chat.message.edit

/**
 * A channel as the input shows it: its name stands for the sender of the channel's own posts.
 */
data class ChannelUIModel(val name: String) : ChatUIModel
