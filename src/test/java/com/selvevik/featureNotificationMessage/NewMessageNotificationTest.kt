/*
 * Runs a new-message push through the real push handler and notification repository, with
 * reflective proxies in place of storage, the notification builder, PIN session checks and the
 * account dao. Pushes go from the handler through the shared PushMessagesEventSourceImpl to the
 * repository. The repository stores and shows only pushes for chats not marked as open. The stored
 * list and the ids of shown notifications are collected in concurrent lists that the test polls.
 * WorkManager runs jobs inline, and the test reads the sync work scheduled for each push from
 * WorkManager's database.
 */
package com.selvevik.featureNotificationMessage

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chat.messages.sync.extraMessageId
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.worker.ktx.extraEnvironment
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import com.selvevik.featureNotificationMessage.data.DataBaseSource
import com.selvevik.featureNotificationMessage.data.NotificationRepositoryImp
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSourceImpl
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilder
import com.selvevik.network.api.models.Group
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new-message push, with the app in the background, stores its notification and shows the
 * stored ones, and schedules the sync of that message; a push for the chat open on screen is not
 * shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewMessageNotificationTest {

    /**
     * Robolectric's application context, shared by the repository, the handler and WorkManager.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Concurrent lists let the polling loop read while background callbacks append to them.
     */
    private val stored = CopyOnWriteArrayList<NotificationDto>()
    private val shown = CopyOnWriteArrayList<List<Long?>>()

    /**
     * crossinline is needed because answer runs inside the proxy's handler lambda; args can be
     * null for methods with no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * The same event source links the handler, which produces events, with the repository, which
     * consumes them.
     */
    private val events = PushMessagesEventSourceImpl()
    private val repository = NotificationRepositoryImp(
        fake<DataBaseSource> { name, args ->
            when (name) {
                "saveNotification" -> Single.just(stored.add(args!![1] as NotificationDto))
                "getNotifications" -> Single.just(stored.toList())
                else -> Single.just(true)
            }
        },
        fake<NotificationBuilder> { name, args ->
            @Suppress("UNCHECKED_CAST")
            if (name == "create") shown += (args!![0] as List<NotificationDto>).map { it.messageId }
        },
        IsActiveTimeSessionExpiredUseCase(fake<SecurePinCodeRepository> { _, _ -> false }),
        fake<ExceptionHandler> { _, _ -> null },
        EnvironmentDBProvider(context),
        fake<AccountWorkspaceCrossRefDao> { _, _ -> null },
        events,
    )
    private val handler = NewMessagePushHandler(context, events)
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))

    /**
     * Only the chat id and message id vary between pushes; both pushes share the same environment.
     */
    private fun push(chatId: Long, messageId: Long) = NewMessagePushDto(
        PushMessageDto.Priority.HIGH, environment, serverSenderId = 8, title = "Ann", avatarUri = null,
        chatId = chatId, globalMessageId = messageId, messagePosition = 4, messageText = "hi", entities = null,
        messageType = null, subtitle = null, timestamp = 1, type = "message", messagePreviewDisabled = false,
        contact = null, groupType = Group.Type.P2P,
    )

    @Test
    fun `a new message in the background is shown and its sync scheduled, one in the open chat is not shown`() =
        runBlocking {
            // The executor runs each task on the calling thread, so enqueued work is recorded at
            // once.
            WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build())
            // Marks chat 6 in space 1 as the open chat.
            repository.startWatchingChatNotifications(spaceId = 1, groupId = 6).blockingGet()

            // Chat 6's push matches the open chat, and chat 5's does not.
            handler.handle(push(chatId = 6, messageId = 10))
            handler.handle(push(chatId = 5, messageId = 11))

            // Showing happens asynchronously, so the test polls for up to five seconds.
            withTimeout(5_000) { while (shown.isEmpty()) delay(10) }
            // Only chat 5's message, 11, is shown, in a single create call.
            assertEquals(listOf(listOf(11L)), shown)
            assertEquals(listOf(5L), stored.map { it.groupId })

            val workManager = WorkManager.getInstance(context) as WorkManagerImpl
            val works = workManager.getWorkInfosByTag("om.messenger.data.chat.messages.sync.SyncMessageWorker").get()
            // Both pushes schedule a sync, including the one for the open chat that was not shown.
            assertEquals(2, works.size)
            // The work database is read on an IO thread because Room refuses queries on the main
            // thread, which is the thread Robolectric runs tests on.
            val scheduled = withContext(Dispatchers.IO) {
                works.map { work ->
                    val input = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
                    input.extraEnvironment() to input.extraMessageId()
                }
            }
            assertEquals(
                setOf(environment to GlobalMessageId(6, 10), environment to GlobalMessageId(5, 11)),
                scheduled.toSet(),
            )
            // Runs whatever the notification code posted to the main looper before the test ends.
            shadowOf(Looper.getMainLooper()).idle()
        }
}
