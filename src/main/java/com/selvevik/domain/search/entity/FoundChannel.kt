/*
 * Channel search result that counts as a FoundChat; image may be null.
 */
package com.selvevik.domain.search.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId

data class FoundChannel(
    val id: ChannelId,
    val name: String,
    val image: RemoteRID?
) : FoundChat
