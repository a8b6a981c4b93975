/*
 * Converts file search results from the API into domain FoundFile entries, first storing a
 * not-downloaded file state for each result. Each pick overload turns every result into a
 * ResourceRef and FileStateDto pair, saves the DTO through fileStateDBSource, and collects the
 * saved states into a map keyed by ResourceRef. Only then does it map each result, looking up its
 * state by resource ref. The GroupFile overload returns plain FoundFile values, and the
 * FoundGroupFileV2 overload wraps each one with its globalspace and workspace ids.
 */
package com.selvevik.data.search.picker

import com.selvevik.data.attachments.mapper.FileStateMapper
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.search.mapper.toGlobalFoundItem
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FoundGroupFileV2
import com.selvevik.network.api.models.GroupFile
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

import toothpick.InjectConstructor

@InjectConstructor
class FoundFilePicker(
        private val fileStateMapper: FileStateMapper,
        private val fileStateDBSource: FileStateDBSource,
) {

    suspend fun pick(apiFiles: List<GroupFile>): List<FoundFile> {
        // All saves finish before any mapping starts. If two results share a resourceRef, toMap
        // keeps the state saved last, and both results get that state.
        val referencedFileStates = apiFiles
                .map {
                    val (ref, dto) = toFileState(it)
                    // The map holds the state returned by saveFileState, not the built DTO, and
                    // that returned state is what trackState reads later.
                    ref to fileStateDBSource.saveFileState(dto)
                }
                .toMap()
        return apiFiles.map { map(it, referencedFileStates) }
    }

    /**
     * This works like the GroupFile overload, and the globalspaceId is applied to every result.
     */
    suspend fun pick(
            apiFiles: List<FoundGroupFileV2>,
            globalspaceId: GlobalspaceId,
    ): List<GlobalFoundItem<FoundFile>> {
        val referencedFileStates = apiFiles
                .map {
                    val (ref, dto) = toFileState(it)
                    ref to fileStateDBSource.saveFileState(dto)
                }
                .toMap()
        return apiFiles.map { map(it, globalspaceId, referencedFileStates) }
    }

    private fun map(
            file: FoundGroupFileV2,
            globalspaceId: GlobalspaceId,
            referencedFileStates: Map<ResourceRef, FileStateDto>,
    ): GlobalFoundItem<FoundFile> {
        // getValue cannot miss here, because pick already added every result's resourceRef to the
        // map.
        return FoundFile(
                GlobalFileId(file.groupId, file.messageId),
                file.file.fileName,
                file.file.length,
                file.createdAt,
                file.file.mimeType,
                fileStateMapper.trackState(referencedFileStates.getValue(file.file.resourceRef))
        ).toGlobalFoundItem(globalspaceId, file.workspaceId)
    }

    private fun map(
            file: GroupFile,
            referencedFileStates: Map<ResourceRef, FileStateDto>,
    ) = FoundFile(
            GlobalFileId(file.groupId, file.messageId),
            file.file.fileName,
            file.file.length,
            file.createdAt,
            file.file.mimeType,
            fileStateMapper.trackState(referencedFileStates.getValue(file.file.resourceRef))
    )


    /**
     * The starting state has a remote RID derived from the resource ref, no local or downloading
     * RID, no dimensions, and NOT_DOWNLOADED status.
     */
    private fun toFileState(file: FoundGroupFileV2) =
            file.file.resourceRef to FileStateDto(
                    name = file.file.fileName,
                    sizeInBytes = file.file.length,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = file.file.resourceRef.toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false,
            )

    /**
     * This builds the same starting state for the GroupFile result type.
     */
    private fun toFileState(file: GroupFile) =
            file.file.resourceRef to FileStateDto(
                    name = file.file.fileName,
                    sizeInBytes = file.file.length,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = file.file.resourceRef.toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false,
            )
}
