/*
 * Message contract whose isMy defaults to true for every implementer.
 */
package com.selvevik.ui.chat.messages.model

interface MyMessageUIModel : MessageUIModel {

    override val isMy: Boolean
        get() = true
}
