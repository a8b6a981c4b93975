package com.selvevik.ui.chat.list

import android.util.Base64
import androidx.fragment.app.Fragment
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The program's user is the second account: what the first makes reaches its chat list, and it acts there itself. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.chats"])
class ChatsRunTest : ProgramRunTest() {

    @Test
    fun `groups and channels arrive by SSE, rights are checked, P2P and secret chats start, and the list shows pins, mutes and hides`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9003000001", "Bea")
        val first = ProgramRun.Counterpart("+79003000002", "Cal")
        val list = waitFor { main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatsFragment>().firstOrNull() }
        val scope = KTP.getTargetEnvironmentScope(list.environment)
        val me = list.environment.accountId.value
        fun shown(test: (ChatState) -> Boolean) = waitFor { list.chatsViewModel.chats.value.firstOrNull(test) }

        val groupId = first.post("api/v1/groups/createGroup", """{"name":"Team","groupType":"GROUP","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        first.post("api/v1/groups/createGroup", """{"name":"News","groupType":"INFO_CHANNEL","visible":false,"participantIds":[$me]}""")
        val group = shown { (it.chat as? Group)?.name == "Team" }
        val channel = shown { (it.chat as? Channel)?.name == "News" }

        fun rename(name: String) = runBlocking { scope.getInstance<UpdateGroupUseCase>()(UpdateGroup(GroupId(groupId), name, null, false, false, null)) }
        assertTrue(runCatching { rename("Mine") }.isFailure)
        first.post("api/v1/groups/editAdmin", """{"groupId":$groupId,"userId":$me,"makeAdmin":true}""")
        rename("Our team")
        shown { it.id == group.id && (it.chat as Group).name == "Our team" }

        first.post("api/v1/messages/sendTextMessage", """{"message":"Hi","peerId":$me}""")
        val p2p = shown { (it.chat as? P2P)?.opponent?.id?.value == first.id }
        runBlocking { scope.getInstance<CreateSecretP2PUseCase>()(UserId(first.id)) }
        shown { it.chat is SecretP2P }
        val secretId = first.event("GROUP_CREATE_SECRET_P2P").getJSONObject("groupState").getLong("groupId")
        // The first's device asks for the secret chat's keys; the program's device that made them answers, boxed for it.
        val encryptor = KTP.openScope(ScopeName.AppScope).getInstance<Encryptor>()
        val device = runBlocking { encryptor.generateKeysDH() }
        val chatKey = first.post("api/v1/groups/secret/requests/create", """{"groupId":$secretId,"devicePubKey":"${device.public}","version":1}""")
            .getString("groupPubKey")
        val approved = first.event("SECRET_GROUP_KEY_REQUEST_ME_APPROVE")
        val nonce = JSONObject(String(Base64.decode(approved.getString("metadata"), Base64.NO_WRAP))).getString("nonce")
        val keys = JSONObject(runBlocking { encryptor.decryptDH(approved.getString("bek"), DHKeysDto(chatKey, device.private), nonce) })
        assertEquals(chatKey, keys.getJSONArray("exchangeKeys").getJSONObject(0).getString("pubKey"))

        list.chatsViewModel.pinChat(group.id)
        list.chatsViewModel.disableChatNotifications(channel.id)
        runBlocking { list.chatsViewModel.removeChat(p2p.id) }
        shown { it.id == group.id && it.pinnedChat }
        shown { it.id == channel.id && !it.notificationsIsEnabled }
        waitFor { list.chatsViewModel.chats.value.takeIf { chats -> chats.none { it.id == p2p.id } } }
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
}
