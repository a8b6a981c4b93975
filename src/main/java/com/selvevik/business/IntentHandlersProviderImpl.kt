/*
 * Exposes a fixed, ordered list of intent handlers for consumers of IntentHandlersProvider. Each
 * handler is constructed directly with no arguments rather than resolved from an injection scope,
 * so none of them receives injected dependencies through this provider.
 */
package com.selvevik.business

import com.selvevik.featureshare.presentation.SharingIntentHandler
import com.selvevik.ui.calls.linkhandler.CallLinkIntentHandler
import com.selvevik.ui.forceupdate.ForceUpdateIntentHandler
import com.selvevik.ui.intent.auth.AuthIntentHandler
import com.selvevik.ui.intent.chat.OpenChatIntentHandler
import com.selvevik.ui.intent.chat.invite.ChatInviteIntentHandler
import com.selvevik.ui.intent.chat.link.ChatLinkIntentHandler
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.intent.handler.IntentHandlersProvider
import com.selvevik.ui.intent.pincode.PinCodeIntentHandler
import com.selvevik.ui.intent.user.link.UserLinkIntentHandler
import com.selvevik.ui.intent.workspace.invite.WorkspaceInviteAuthLessIntentHandler
import com.selvevik.ui.intent.workspace.invite.WorkspaceInviteWithAuthIntentHandler
import com.selvevik.ui.outdated.server.OutdatedServerIntentHandler
import com.selvevik.ui.unavailable.server.UnavailableServerIntentHandler
import toothpick.InjectConstructor

@InjectConstructor
class IntentHandlersProviderImpl : IntentHandlersProvider {

    /**
     * The list is created once per instance and the same list is returned on every read. Entries
     * keep the order written here, starting with the force-update and outdated-server handlers and
     * ending with the user-link handler.
     */
    override val handlers: List<IntentHandler> = listOf(
        ForceUpdateIntentHandler(),
        OutdatedServerIntentHandler(),
        WorkspaceInviteAuthLessIntentHandler(),
        CallLinkIntentHandler(),
        AuthIntentHandler(),
        WorkspaceInviteWithAuthIntentHandler(),
        UnavailableServerIntentHandler(),
        PinCodeIntentHandler(),
        SharingIntentHandler(),
        OpenChatIntentHandler(),
        ChatLinkIntentHandler(),
        ChatInviteIntentHandler(),
        UserLinkIntentHandler()
    )
}
