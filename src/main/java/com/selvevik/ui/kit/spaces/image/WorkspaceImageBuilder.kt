/*
 * Builds a WorkspaceImage whose fallback colors come from the workspace id and whose letters come
 * from the name.
 */
package com.selvevik.ui.kit.spaces.image

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.kit.ktx.getColorAttrEnd
import com.selvevik.ui.kit.ktx.getColorAttrStart

fun buildWorkspaceImage(
    workspaceId: WorkspaceId,
    imageRID: RemoteRID?,
    name: String,
    defaultLettersSize: Float
) = WorkspaceImage(
    imageRID = imageRID,
    defaultLetters = buildDefaultLetters(name),
    defaultColorAttrStart = workspaceId.getColorAttrStart(),
    defaultColorAttrEnd = workspaceId.getColorAttrEnd(),
    defaultLettersSize = defaultLettersSize
)

private fun buildDefaultLetters(name: String): String {
    // Takes only the first character, so "Design" gives "D"; an empty name makes first() throw
    // NoSuchElementException.
    return name.first().toString()
}
