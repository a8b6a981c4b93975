/*
 * Checks which notifications NotificationRepositoryImp clears when a chat is opened. First it
 * reads the space's stored notifications, then it clears either the whole space or only the chat,
 * and then it removes the group's notifications. Every collaborator is a reflection proxy. The
 * database source and notification builder proxies both write each call, as a name followed by its
 * arguments, into the one shared calls list, so the test can assert the exact order and arguments.
 * The stored list is swapped, and calls cleared, between the two runs.
 */
package com.selvevik.featureNotificationMessage.data

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.push.messages.dto.EnvironmentPushMessageDto
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilder
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Opening a chat clears its notifications: the whole space's summary when the chat holds all of
 * the space's stored notifications, else only the chat's own notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationClearingTest {

    /**
     * Each entry is the method name, a space, then the arguments joined with ", ", for example
     * "getNotifications 10". Both recording proxies append here, so their calls interleave in the
     * order they happened.
     */
    private val calls = mutableListOf<String>()
    /**
     * This is what the fake database hands back for getNotifications; it is reassigned before each
     * removal.
     */
    private var stored = emptyList<NotificationDto>()

    /**
     * Builds an implementation of interface T with java.lang.reflect.Proxy that routes every call
     * to answer with the method name and arguments. args is null for methods without parameters,
     * hence the nullable array.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    private val repository = NotificationRepositoryImp(
        fake<DataBaseSource> { name, args ->
            calls += "$name ${args?.joinToString()}"
            // getNotifications answers with the current stored list. Every other database call
            // answers Single.just(true), so whatever the repository chains after it can complete.
            if (name == "getNotifications") Single.just(stored) else Single.just(true)
        },
        fake<NotificationBuilder> { name, args -> calls += "$name ${args?.joinToString()}"; Unit },
        IsActiveTimeSessionExpiredUseCase(fake<SecurePinCodeRepository> { _, _ -> false }),
        fake<ExceptionHandler> { _, _ -> null },
        EnvironmentDBProvider(RuntimeEnvironment.getApplication()),
        fake<AccountWorkspaceCrossRefDao> { _, _ -> null },
        object : PushMessagesEventSource {
            // Push messages are ignored, and the event stream below never emits, so no push
            // traffic interferes with the recorded calls.
            override fun onPushMessage(pushMessage: EnvironmentPushMessageDto) = Unit
            override val pushMessagesUpdatedEvents = Flowable.never<EnvironmentPushMessageDto>()
        },
    )

    /**
     * The notifications differ only by groupId. spaceId is fixed at 10 to match the spaceId passed
     * to removeChatNotifications.
     */
    private fun note(groupId: Long) = NotificationDto(
        avatarUrl = null, groupId = groupId, messageId = 1, messageText = "hi", messageType = null,
        subtitle = null, title = null, senderId = 2, receiverId = 3, isDefaultServer = true, serverId = null,
        serverConfigHash = null, spaceId = 10, isGlobalspace = false, timestamp = 0, type = null,
        workspaceName = null, workspacePhoto = null, messagePreviewDisabled = false,
        chatType = NotificationDto.Type.GROUP, messageContactUserId = null, messageContactFirstName = null,
        messageContactLastName = null,
    )

    @Test
    fun `a chat holding all of its space's notifications clears the space, else only itself`() {
        // Both stored notifications belong to group 5, so the chat holds all of space 10's
        // notifications, and the clearing call gets 10, the space id.
        stored = listOf(note(5), note(5))
        // blockingGet waits for the whole Single chain, so calls is complete before the assertion.
        repository.removeChatNotifications(groupId = 5, spaceId = 10).blockingGet()
        assertEquals(
            listOf("getNotifications 10", "clearMessagesInAllWorkSpaceOrChat 10", "removeGroupNotifications 5"),
            calls,
        )

        // Cleared so the second run is compared only with its own calls.
        calls.clear()
        // Group 7 also has a notification in space 10, so only chat 5 is cleared and the clearing
        // call gets 5. removeGroupNotifications gets 5 in both runs.
        stored = listOf(note(5), note(7))
        repository.removeChatNotifications(groupId = 5, spaceId = 10).blockingGet()
        assertEquals(
            listOf("getNotifications 10", "clearMessagesInAllWorkSpaceOrChat 5", "removeGroupNotifications 5"),
            calls,
        )
    }
}
