/*
 * Defines the actions the media screen sends its view model; OpenMedia carries the ids needed to
 * open a preview.
 */
package com.selvevik.featureattachments.presentation.media

import com.selvevik.core.base.BaseAction
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId

sealed class VmAction : BaseAction() {
    data class OpenMedia(
        val chatStateId: ChatStateId,
        val id: InternalMediaId
    ) : VmAction()
}
