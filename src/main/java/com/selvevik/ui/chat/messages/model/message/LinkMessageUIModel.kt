/*
 * Extends TextMessageUIModel with one more required, non-null property, the link model.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.ui.chat.messages.component.link.LinkUIModel

interface LinkMessageUIModel : TextMessageUIModel {
    val link: LinkUIModel
}
