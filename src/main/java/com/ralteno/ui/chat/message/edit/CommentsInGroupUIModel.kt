/*
 * Data-free singleton chat model for comments in a group.
 */
package com.ralteno.ui.chat.message.edit

object CommentsInGroupUIModel : ChatUIModel
