/*
 * Actions for the sharing screen: picking a chat or a user as the target, and sharing optional
 * text with a list of content URIs.
 */
package com.selvevik.featureshare.presentation.space

import android.net.Uri

import com.selvevik.core.base.BaseAction
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId

sealed class VmAction : BaseAction() {
    data class SelectChat(val chatStateId: ChatStateId) : VmAction()

    data class SelectUser(val userId: UserId) : VmAction()

    /**
     * Text is nullable, so a share can carry only URIs.
     */
    data class Share(val text: String?, val uris: List<Uri>) : VmAction()
}
