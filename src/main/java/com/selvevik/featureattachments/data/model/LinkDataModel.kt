/*
 * Describes one link attachment: its identity, its creation time in milliseconds, its title, its
 * URL and an optional remote image.
 */
package com.selvevik.featureattachments.data.model

import com.selvevik.common.RemoteRID

data class LinkDataModel(val id: LinkId,
                         val creationDateInMillis: Long,
                         val title: String,
                         val url: String,
                         val image: RemoteRID?)
