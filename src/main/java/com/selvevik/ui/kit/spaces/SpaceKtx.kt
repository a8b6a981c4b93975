/*
 * Maps spaces to display data: a localized label for the global space, a loaded workspace's own
 * name, and a workspace image built from its id, image and name.
 */
package com.selvevik.ui.kit.spaces

import android.content.Context
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.spaces.image.WorkspaceImage
import com.selvevik.ui.kit.spaces.image.buildWorkspaceImage

/**
 * A workspace that failed to load has no usable name, so it throws IllegalStateException instead
 * of returning text.
 */
fun Space.uiName(context: Context): String {
    return when (this) {
        is Globalspace -> context.getString(R.string.mobile_chats_chats)
        is Workspace.Loaded -> this.name
        is Workspace.LoadingError,
        -> error("Unsupported type ${javaClass.simpleName}")
    }
}

fun Workspace.Loaded.uiImage(
    defaultLettersSize: Float = getDp(14f),
): WorkspaceImage {
    // The default letter size is converted from 14 dp on each call that omits it.
    return buildWorkspaceImage(id, image, name, defaultLettersSize)
}
