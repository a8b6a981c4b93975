/*
 * A workspace is either a loaded one with full details or a failed load that keeps only its id;
 * because the type is sealed, a when over it needs no else branch.
 */
package com.selvevik.domain.space.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.WorkspaceId

sealed interface Workspace : Space {

    override val id: WorkspaceId

    data class Loaded(
        override val id: WorkspaceId,
        val name: String,
        val description: String?,
        val image: RemoteRID?,
        val deleted: Boolean,
    ) : Workspace

    data class LoadingError(
        override val id: WorkspaceId,
    ) : Workspace
}
