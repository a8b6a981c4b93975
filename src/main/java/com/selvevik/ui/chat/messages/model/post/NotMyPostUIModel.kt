/*
 * Fixes isMy to false for every post type that implements this interface.
 */
package com.selvevik.ui.chat.messages.model.post

interface NotMyPostUIModel : PostUIModel {

    override val isMy: Boolean
        get() = false
}
