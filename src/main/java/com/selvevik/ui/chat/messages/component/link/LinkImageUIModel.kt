/*
 * Holds the optional remote image of a link preview; null hides the image view.
 */
package com.selvevik.ui.chat.messages.component.link

import com.selvevik.common.RemoteRID

data class LinkImageUIModel(
    val image: RemoteRID?
)
