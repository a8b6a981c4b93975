/*
 * Binds an end-call message view to its call and turns a tap on it into a call action: the click
 * launches onCallClick, which reads the current chat and compares the ongoing call state with it
 * to reopen, refuse or start a call.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.ui.chat.messages.component.endcall.CallsViewModel
import com.selvevik.ui.chat.messages.component.endcall.EndCallView
import com.selvevik.ui.chat.messages.model.EndCallMessageUIModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getPermissionsHelper
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.calls.isAlreadyExistCall
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun EndCallView.trackCall(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: EndCallMessageUIModel,
) {
    setCall(item.endCall)

    setOnClickListener {
        doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(CallsViewModel::class),
            viewHolder.getPermissionsHelper(),
        ) { viewModel, helper ->
            coroutineScope.launch { onCallClick(viewModel, helper) }
        }
    }
}

private suspend fun onCallClick(
    viewModel: CallsViewModel,
    permissionsHelper: PermissionsHelper,
) {
    // Only P2P and group chats react; every other chat type ignores the tap.
    when (val chat = viewModel.getChat()) {
        is P2P -> onP2PCallClick(viewModel, permissionsHelper, chat)
        is Group -> onGroupCallClick(viewModel, chat)
        is Channel,
        is Comments,
        LoadingErrorChat,
        is Saved,
        is SecretP2P,
        -> Unit
    }
}

private suspend fun onP2PCallClick(
    viewModel: CallsViewModel,
    permissionsHelper: PermissionsHelper,
    p2p: P2P,
) {
    val call = viewModel.getCallState()

    // With an ongoing P2P call, the tap reopens it only if its opponent is this chat's opponent; a
    // call with anyone else is reported as already existing.
    if (call is Call.P2P.Active || call is Call.P2P.Calling || call is Call.P2P.Connecting) {
        val opponentId = if (call is Call.P2P) call.opponent.id else null

        if (opponentId == p2p.opponent.id) {
            viewModel.openExistP2PCall()
        } else {
            viewModel.onAlreadyExistCall()
        }
    } else {
        // Checks run in this order and only the first match is reported; startP2PCall runs only
        // when all earlier checks pass and isGrantedRecordAudioPermission returns true.
        if (p2p.opponent.deactivated) {
            viewModel.onCallFailedUserDeactivated()
        } else if (p2p.opponent.userBlockedMe) {
            viewModel.onCallFailedUserBlockedMe()
        } else if (p2p.opponent.blocked) {
            viewModel.onCallFailedUserBlocked()
        } else if (call.isAlreadyExistCall()) {
            viewModel.onAlreadyExistCall()
        } else if (permissionsHelper.isGrantedRecordAudioPermission()) {
            viewModel.startP2PCall()
        }
    }
}

private suspend fun onGroupCallClick(
    viewModel: CallsViewModel,
    group: Group,
) {
    val call = viewModel.getCallState()

    // States without an active or connecting group call start a new group call. An active or
    // connecting call opens only if its group id matches this chat's: a call in group 7 opens from
    // a message in group 7, while one in group 9 does nothing.
    when (call) {
        is Call.Group.Incoming,
        is Call.Group.Finished,
        is Call.External,
        is Call.P2P,
        Call.NoCall,
        -> viewModel.startGroupCall()

        is Call.Group.Active,
        -> if (call.group?.id == group.id) viewModel.openExistGroupCall()

        is Call.Group.Connecting,
        -> if (call.group?.id == group.id) viewModel.openExistGroupCall()
    }
}
