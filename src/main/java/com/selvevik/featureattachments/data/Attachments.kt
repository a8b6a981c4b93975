/*
 * Base for the factories that create a paging source on each call.
 */
package com.selvevik.featureattachments.data

import androidx.paging.PagingSource
import com.selvevik.featureattachments.data.model.AttachmentsKey

abstract class Attachments<T : Any> :
    () -> PagingSource<AttachmentsKey, T>
