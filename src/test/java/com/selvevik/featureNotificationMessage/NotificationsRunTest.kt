/*
 * Drives the whole program under Robolectric: a second account posts messages over the server API,
 * and the pushes recorded for the program's user are replayed into PushMessagesService. The
 * resulting system notifications are then checked through the shadow NotificationManager. One test
 * covers, in order, group, channel and P2P notifications, clearing on opening a chat, no new
 * notification for the open chat, and a workspace switch. Each step posts, delivers, then waits
 * with waitFor, so every assertion sees the state the earlier steps left behind.
 */
package com.selvevik.featureNotificationMessage

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.all
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.data.push.messages.PushMessagesService
import com.selvevik.domain.account.spaces.usecase.CreateNewWorkspaceUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.chat.list.ChatsFragment
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/**
 * The program's notifications of new messages, from the stand-in's pushes handed to the program's push service: the
 * program's user is the second account, the first a plain client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runnotifications"])
class NotificationsRunTest : ProgramRunTest() {

    @Test
    fun `notifications name the group, its sender and the channel, a P2P's follows, the open chat's go, and a switch to a workspace clears its own, not Home's`() {
        // Sign-up returns the main activity, and the account made here is the program's user.
        val main = ProgramRun.signUp(ProgramRun.start(), "9003000003", "Dee")
        val first = ProgramRun.Counterpart("+79003000004", "Eli")
        // The chat list fragment supplies the user's account id and the chat list that is awaited
        // below.
        val list = waitFor { main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatsFragment>().firstOrNull() }
        val me = list.environment.accountId.value
        // The other account creates a hidden group and a channel that include the program's user,
        // and each returns its groupId.
        val group = first.post("api/v1/groups/createGroup", """{"name":"Team","groupType":"GROUP","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        val channel = first.post("api/v1/groups/createGroup", """{"name":"News","groupType":"INFO_CHANNEL","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        // Messages are sent only after both chats appear in the program's list.
        waitFor { list.chatsViewModel.chats.value.takeIf { chats -> chats.count { it.chat is Group || it.chat is Channel } == 2 } }

        // What the stand-in pushed to the program's device, handed to its push service as Firebase would.
        val service = Robolectric.buildService(PushMessagesService::class.java).create().get()
        // Counts the pushes already passed to the service, so each deliver() sends only the newer
        // ones, in recorded order.
        var delivered = 0
        // Copies the user's pushes while holding the store's lock, so a push recorded at the same
        // moment cannot change the list mid-read.
        fun deliver() = synchronized(ProgramRun.server!!.store) { ProgramRun.server!!.store.messages.pushes[me].orEmpty().drop(delivered) }
            .forEach { data -> delivered++; service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach(::putString) })) }
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        // A chat's notification is posted under the chat id as an int; the result is the
        // conversation title followed by the message lines, or null when none is posted.
        fun posted(chat: Long) = notifications.getNotification(chat.toInt())
            ?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
            ?.let { style -> listOf(style.user.name.toString()) + style.messages.map { it.text.toString() } }

        // Eli is no contact of Dee's: the program names him by his phone.
        val eli = "+7 900 300-00-04"
        // Sender prefixes in group lines use the phone number formatted as eli shows.
        first.post("api/v1/messages/sendTextMessage", """{"message":"Hello team","groupId":$group}""")
        first.post("api/v1/messages/sendTextMessage", """{"message":"Big news","groupId":$channel}""")
        deliver()
        // A group line carries its sender, while a channel line below has the text alone.
        assertEquals(listOf("Team", "$eli: Hello team"), waitFor { posted(group) })
        assertEquals(listOf("News", "Big news"), waitFor { posted(channel) })
        first.post("api/v1/messages/sendTextMessage", """{"message":"Hi Dee","peerId":$me}""")
        deliver()
        // The P2P chat's id is read from the groupId of the last push, the one just delivered.
        val p2p = ProgramRun.server!!.store.messages.pushes.getValue(me).last().getValue("groupId").toLong()
        assertEquals(listOf(eli, "Hi Dee"), waitFor { posted(p2p) })

        // Opened, the P2P chat's notification goes, and its next message posts none.
        val rows = waitFor { main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ListDelegationAdapter<*> } }
        val adapter = rows.adapter as ListDelegationAdapter<*>
        // Waits for the first row whose chat is a P2P, the only one in this list.
        val row = waitFor { (0 until adapter.itemCount).firstOrNull { (adapter.getItemByPosition(it) as? ChatStateUIModel)?.chat is ChatUIModel.P2P } }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        main.screen("ChatFragment")
        // takeIf turns false into null, so waitFor returns only after the notification is gone.
        waitFor { (posted(p2p) == null).takeIf { it } }
        first.post("api/v1/messages/sendTextMessage", """{"message":"Still there?","peerId":$me}""")
        deliver()
        first.post("api/v1/messages/sendTextMessage", """{"message":"Later","groupId":$group}""")
        deliver()
        // Waiting for the third group line means the P2P message delivered before it has also been
        // handled when the next line checks for it.
        assertEquals(listOf("Team", "$eli: Hello team", "$eli: Later"), waitFor { posted(group)?.takeIf { it.size == 3 } })
        assertEquals(null, posted(p2p))

        // A workspace Eli makes and adds Dee to, with a notification of its own: a switch to another workspace leaves it
        // and Home's, the switch back to it removes it and leaves Home's.
        val lab = first.post("api/v2/auth/createWorkspace", """{"workspace":{"name":"Lab"}}""").getLong("id")
        first.post("api/v2/auth/addUsersToWorkspace", """{"userIds":[$me]}""", lab)
        val labGroup = first.post("api/v1/groups/createGroup", """{"name":"Bench","groupType":"GROUP","visible":false,"participantIds":[$me]}""", lab)
            .getLong("groupId")
        first.post("api/v1/messages/sendTextMessage", """{"message":"In the lab","groupId":$labGroup}""", lab)
        deliver()
        waitFor { posted(labGroup) }
        // The creation use case comes from its own unique sub-scope, with that scope's modules
        // installed.
        val create = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.WorkspaceCreateScope.makeUnique())
            .installModulesFor(ScopeName.WorkspaceCreateScope).getInstance<CreateNewWorkspaceUseCase>()
        // Creating Shop must leave the Lab notification in place, since the line below still waits
        // for it to go.
        completed(create(null, "Shop", ""))
        completed(KTP.openScope(ScopeName.AppScope).getInstance<SetWorkspaceInActiveEnvironmentUseCase>()(WorkspaceId(lab)))
        // Switching back to lab removes its group's notification.
        waitFor { (posted(labGroup) == null).takeIf { it } }
        // Home's group and channel notifications keep all their lines.
        assertEquals(listOf("Team", "$eli: Hello team", "$eli: Later"), posted(group))
        assertEquals(listOf("News", "Big news"), posted(channel))
    }

    /** Waits for the program's [job], run off the main thread, the main looper idling meanwhile. */
    private fun completed(job: Completable) {
        // The TestObserver records the outcome, which waitFor polls.
        val run = job.subscribeOn(Schedulers.io()).test()
        // Waits for completion or an error, and assertComplete then fails the test on an error.
        waitFor { run.takeIf { it.completions() + it.errorCount() > 0 } }.assertComplete()
    }

}
