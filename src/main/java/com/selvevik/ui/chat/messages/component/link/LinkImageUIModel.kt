package com.selvevik.ui.chat.messages.component.link

import com.selvevik.common.RemoteRID

/**
 * A null image makes LinkImageView hide itself.
 */
internal data class LinkImageUIModel(
    val image: RemoteRID?
)
