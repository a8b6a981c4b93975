/*
 * Describes one media attachment of a message that has not been sent yet.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.LocalRID

data class NewMedia(
    val positionInMessage: Long,

    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,

    val height: Int,
    val width: Int,

    val localRID: LocalRID,
    val durationInSeconds: Long? = null
) {
    /**
     * Computed once at construction with a case-sensitive prefix test, so "image/png" counts as an
     * image but "Image/png" and "video/mp4" do not.
     */
    val isImage: Boolean = mimeType.startsWith("image")
}
