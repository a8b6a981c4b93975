/*
 * Marks a post as the current user's by fixing isMy to true.
 */
package com.selvevik.ui.chat.messages.model.post

interface MyPostUIModel : PostUIModel {
  override val isMy: Boolean
    get() = true
}
