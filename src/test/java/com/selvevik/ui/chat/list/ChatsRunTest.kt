package com.selvevik.ui.chat.list

import android.app.NotificationManager
import android.os.Bundle
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.data.push.messages.PushMessagesService
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.account.spaces.usecase.CreateNewWorkspaceUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun `notifications name the group, its sender and the channel, a P2P's follows, the open chat's go, and a workspace switch clears Home's`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9003000003", "Dee")
        val first = ProgramRun.Counterpart("+79003000004", "Eli")
        val list = waitFor { main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatsFragment>().firstOrNull() }
        val me = list.environment.accountId.value
        val group = first.post("api/v1/groups/createGroup", """{"name":"Team","groupType":"GROUP","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        val channel = first.post("api/v1/groups/createGroup", """{"name":"News","groupType":"INFO_CHANNEL","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        waitFor { list.chatsViewModel.chats.value.takeIf { chats -> chats.count { it.chat is Group || it.chat is Channel } == 2 } }

        // What the stand-in pushed to the program's device, handed to its push service as Firebase would.
        val service = Robolectric.buildService(PushMessagesService::class.java).create().get()
        var delivered = 0
        fun deliver() = synchronized(ProgramRun.server!!.store) { ProgramRun.server!!.store.messages.pushes[me].orEmpty().drop(delivered) }
            .forEach { data -> delivered++; service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach(::putString) })) }
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        fun posted(chat: Long) = notifications.getNotification(chat.toInt())
            ?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
            ?.let { style -> listOf(style.user.name.toString()) + style.messages.map { it.text.toString() } }

        // Eli is no contact of Dee's: the program names him by his phone.
        val eli = "+7 900 300-00-04"
        first.post("api/v1/messages/sendTextMessage", """{"message":"Hello team","groupId":$group}""")
        first.post("api/v1/messages/sendTextMessage", """{"message":"Big news","groupId":$channel}""")
        deliver()
        assertEquals(listOf("Team", "$eli: Hello team"), waitFor { posted(group) })
        assertEquals(listOf("News", "Big news"), waitFor { posted(channel) })
        first.post("api/v1/messages/sendTextMessage", """{"message":"Hi Dee","peerId":$me}""")
        deliver()
        val p2p = ProgramRun.server!!.store.messages.pushes.getValue(me).last().getValue("groupId").toLong()
        assertEquals(listOf(eli, "Hi Dee"), waitFor { posted(p2p) })

        // Opened, the P2P chat's notification goes, and its next message posts none.
        val rows = waitFor { main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ListDelegationAdapter<*> } }
        val adapter = rows.adapter as ListDelegationAdapter<*>
        val row = waitFor { (0 until adapter.itemCount).firstOrNull { (adapter.getItemByPosition(it) as? ChatStateUIModel)?.chat is ChatUIModel.P2P } }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        main.screen("ChatFragment")
        waitFor { (posted(p2p) == null).takeIf { it } }
        first.post("api/v1/messages/sendTextMessage", """{"message":"Still there?","peerId":$me}""")
        deliver()
        first.post("api/v1/messages/sendTextMessage", """{"message":"Later","groupId":$group}""")
        deliver()
        assertEquals(listOf("Team", "$eli: Hello team", "$eli: Later"), waitFor { posted(group)?.takeIf { it.size == 3 } })
        assertEquals(null, posted(p2p))

        // A switch of the active workspace removes the current workspace's notifications (the Home space's, as the
        // program's notification store takes it).
        val create = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.WorkspaceCreateScope.makeUnique())
            .installModulesFor(ScopeName.WorkspaceCreateScope).getInstance<CreateNewWorkspaceUseCase>()
        completed(create(null, "Lab", ""))
        val lab = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.workspaceId!!
        waitFor { (posted(group) == null && posted(channel) == null).takeIf { it } }
        completed(create(null, "Shop", ""))
        // The switch to the new workspace finds nothing to remove before the next message comes.
        Thread.sleep(1000)
        first.post("api/v1/messages/sendTextMessage", """{"message":"Once more","groupId":$group}""")
        deliver()
        waitFor { posted(group)?.takeIf { "$eli: Once more" in it } }
        completed(KTP.openScope(ScopeName.AppScope).getInstance<SetWorkspaceInActiveEnvironmentUseCase>()(lab))
        waitFor { (posted(group) == null && posted(channel) == null).takeIf { it } }
    }

    /** Waits for the program's [job], run off the main thread, the main looper idling meanwhile. */
    private fun completed(job: Completable) {
        val run = job.subscribeOn(Schedulers.io()).test()
        waitFor { run.takeIf { it.completions() + it.errorCount() > 0 } }.assertComplete()
    }

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
}
