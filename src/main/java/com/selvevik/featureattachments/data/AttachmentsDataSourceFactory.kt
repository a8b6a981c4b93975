/*
 * Creates a new AttachmentsDataSource on each call from the same query and loaders. A new source
 * is needed because a Paging source cannot be reused once it has been invalidated. Being a
 * function type, the factory can be passed directly as a Pager's paging source factory.
 */
package com.selvevik.featureattachments.data

import androidx.paging.PagingSource
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery

class AttachmentsDataSourceFactory<T : Any> constructor(
    private val query: AttachmentsQuery,
    private val networkLoader: suspend (query: AttachmentsQuery, key: AttachmentsKey?, size: Int) -> Pair<List<T>?, AttachmentsKey?>,
    private val dbLoader: suspend (query: AttachmentsQuery, key: AttachmentsKey?, size: Int) -> Pair<List<T>?, AttachmentsKey?>
) : Attachments<T>() {

    override operator fun invoke(): PagingSource<AttachmentsKey, T> =
        AttachmentsDataSource(
            query,
            networkLoader,
            dbLoader
        )
}
