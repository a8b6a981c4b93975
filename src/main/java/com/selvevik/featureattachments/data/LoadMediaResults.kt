/*
 * Wraps fetchMediaPage in exceptionHandler.runSafe and returns the result through onErrorNull, so
 * callers receive a nullable MediaGalleryResponse for the requested page.
 */
package com.selvevik.featureattachments.data

import com.selvevik.common.exception.runSafe
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.network.api.models.MediaGalleryResponse

internal suspend fun RepositoryImpl.loadMediaResults(
    query: AttachmentsQuery,
    key: AttachmentsKey,
    pageSize: Int,
): MediaGalleryResponse? = exceptionHandler.runSafe {
    fetchMediaPage(query, key, pageSize)
}.onErrorNull()
