/*
 * Contract for getting paging source factories for a query's files, media and links. The module
 * binds it to RepositoryImpl.
 */
package com.selvevik.featureattachments.data

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.featureattachments.data.model.LinkDataModel

interface Repository {
    fun getFiles(query: AttachmentsQuery): Attachments<File>
    fun getMedia(query: AttachmentsQuery): Attachments<Media>
    fun getLinks(query: AttachmentsQuery): Attachments<LinkDataModel>
}
