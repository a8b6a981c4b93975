/*
 * Tests ForwardViewModel with reflection proxies for the forward and environment repositories. The
 * forward proxy records each call's arguments and answers with whatever the replaceable result
 * lambda returns or throws. That lets one view model instance be driven through success, every
 * failure kind and an exception. The environment proxy returns a fixed active environment in
 * workspace 3 and records any workspace made active. This shows when the view model makes the
 * starting workspace active again after a batch forward.
 */
package com.selvevik.ui.forward

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.chat.messages.ForwardMessagesRepository
import com.selvevik.domain.chat.messages.entity.ForwardMessagesResult
import com.selvevik.domain.chat.messages.usecase.actions.ForwardMessagesUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.forward.model.ForwardUiModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Forwarding picks the repository call from its targets, turns each outcome into what the screen
 * shows, and after a batch forward makes the workspace the user started in active again.
 */
class ForwardViewModelTest {

    private val calls = mutableListOf<List<Any?>>()
    /**
     * Swapped per case; a throwing lambda makes the repository call fail.
     */
    private var result: () -> ForwardMessagesResult = { ForwardMessagesResult.SuccessForwardedToChats }
    private val activated = mutableListOf<WorkspaceId?>()

    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(ForwardMessagesRepository::class.java),
    ) { _, _, args ->
        calls += args.dropLast(1)
        result()
    } as ForwardMessagesRepository

    private val active = ActiveEnvironment(Server.Default, UserId(1), GlobalspaceId(2), WorkspaceId(3))
    private val environments = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(EnvironmentRepository::class.java),
    ) { _, method, args ->
        if (method.name == "setActiveEnvironmentAsync") {
            // Only setActiveEnvironmentAsync is recorded; every other method returns the same
            // active environment.
            activated += (args[0] as ActiveEnvironment).workspaceId
        } else {
            active
        }
    } as EnvironmentRepository

    private val messages = listOf(InternalMessageId(10), InternalMessageId(11))
    private val viewModel = ForwardViewModel(
        environment = Environment(Server.Default, UserId(1), GlobalspaceId(2)),
        fromChatStateId = ChatStateId(5),
        messages = messages,
        forwardMessagesUseCase = ForwardMessagesUseCase(repository),
        setWorkspaceInActiveEnvironmentUseCase = SetWorkspaceInActiveEnvironmentUseCase(environments),
        getActiveEnvironmentUseCase = GetActiveEnvironmentUseCase(environments),
        exceptionHandler = object : ExceptionHandler {
            // Swallows exceptions, so a failed forward shows only through its UI model.
            override fun handleException(throwable: Throwable) = Unit
        },
    )

    /**
     * Maps plain numbers to chat and user ids and waits for the suspend forward into globalspace
     * 2.
     */
    private fun forward(chats: List<Long>, users: List<Long>) = runBlocking {
        viewModel.forwardMessages(chats.map(::ChatStateId), users.map(::UserId), GlobalspaceId(2))
    }

    @Test
    fun `one chat or one user takes its own call, anything more goes in one batch`() {
        result = { ForwardMessagesResult.SuccessForwardedToChat(GlobalspaceId(2), ChatStateId(7)) }
        assertEquals(ForwardUiModel.SuccessForwardedToChat(ChatStateId(7), 2), forward(listOf(7), emptyList()))
        // Only the recorded call matters here, not the outcome.
        forward(emptyList(), listOf(8))
        result = { ForwardMessagesResult.SuccessForwardedToChats }
        assertEquals(ForwardUiModel.SuccessForwardedToChats(2), forward(listOf(7, 9), listOf(8)))
        // Every call starts with the source chat, the message ids and the globalspace. The last
        // argument shows which repository call was chosen: a chat id, a user id, or both lists for
        // the batch.
        val from = listOf(ChatStateId(5), messages, GlobalspaceId(2))
        assertEquals(
            listOf(
                from + ChatStateId(7),
                from + UserId(8),
                from + listOf(listOf(ChatStateId(7), ChatStateId(9)), listOf(UserId(8))),
            ),
            calls,
        )
    }

    @Test
    fun `each failure has its screen outcome and none leaves the progress on`() {
        val expected = mapOf(
            ForwardMessagesResult.NoConnection to ForwardUiModel.NoConnection,
            ForwardMessagesResult.ForwardFromChatError to ForwardUiModel.CloseScreen,
            ForwardMessagesResult.ForwardToChatError to ForwardUiModel.NotFoundToChatError(null),
        )
        // Each failure is tried with a single target and compared to its UI model.
        expected.forEach { (failure, model) ->
            result = { failure }
            assertEquals(model, forward(listOf(7), emptyList()))
        }
        // A thrown exception becomes UnknownError.
        result = { throw IllegalStateException() }
        assertEquals(ForwardUiModel.UnknownError, forward(listOf(7), emptyList()))
        // The processing flag is off after the last forward, which failed.
        assertFalse(viewModel.forwardInProcessing.value)
    }

    @Test
    fun `a batch forward from another workspace makes the starting one active again`() {
        // Picks workspace 4 while the active environment is in workspace 3.
        viewModel.setWorkspaceId(WorkspaceId(4))
        forward(listOf(7, 9), emptyList())
        // After the batch forward, workspace 3 is made active again.
        assertEquals(listOf<WorkspaceId?>(WorkspaceId(3)), activated)
        forward(listOf(7, 9), emptyList())
        // A second batch forward, with no new workspace picked, makes nothing active.
        assertEquals(1, activated.size)
    }
}
