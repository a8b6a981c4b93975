/*
 * Tests the workspace use cases for choosing the next active workspace, joining by invite and
 * detecting an invitation. They run against reflection proxies of the environment and spaces
 * repositories that answer from the mutable fields active, states and joinResult. The proxies read
 * these fields on every call, so a test changes a field between calls to set up the next case.
 * setActiveEnvironmentAsync writes back into active, so a use case's effect shows in that field.
 * Any other repository method fails with error(name), so the tests also pin down which methods the
 * use cases call.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.JoinToWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class WorkspaceSelectionTest {

    /**
     * The active workspace starts as 3, which the failed join must leave unchanged.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(1), GlobalspaceId(1), WorkspaceId(3))
    /**
     * Four loaded workspaces named A to D, a deleted E (5) and a workspace 6 that failed to load;
     * the last two must never be picked.
     */
    private var states = listOf(
        loaded(1, "A"), loaded(2, "B"), loaded(3, "C"), loaded(4, "D"),
        loaded(5, "E", deleted = true), WorkspaceState.LoadingError(Workspace.LoadingError(WorkspaceId(6))),
    )
    /**
     * Joins fail until a test sets a Success.
     */
    private var joinResult: JoinToWorkspaceResult = JoinToWorkspaceResult.Failure.CONNECTION_PROBLEM

    private val environmentRepository = fake<EnvironmentRepository> { name, args ->
        when (name) {
            "getActiveEnvironment" -> active
            "setActiveEnvironmentAsync" -> { active = args[0] as ActiveEnvironment; Unit }
            else -> error(name)
        }
    }
    private val spacesRepository = fake<AccountSpacesRepository> { name, _ ->
        when (name) {
            "getSelectedWorkspacesState" -> flowOf(states)
            "joinToWorkspaceByInvite" -> joinResult
            else -> error(name)
        }
    }
    private val getNext = GetCanNextActiveWorkspaceUseCase(spacesRepository, environmentRepository)

    @Test
    fun `the next active workspace follows the left one in name order, skipping deleted and failed ones`() = runBlocking {
        // Leaving 3 (C) gives 4 (D), the next one in name order.
        assertEquals(WorkspaceId(4), getNext(WorkspaceId(3)))
        active = active.copy(workspaceId = WorkspaceId(4))
        // Leaving 4 (D), the deleted 5 and the failed 6 are skipped and the choice wraps around to
        // 1 (A).
        assertEquals(WorkspaceId(1), getNext(WorkspaceId(4)))
        // The set overload leaves 2, 3 and 4 at once; only 1 remains.
        assertEquals(WorkspaceId(1), getNext(setOf(WorkspaceId(2), WorkspaceId(3), WorkspaceId(4))))
        states = listOf(loaded(1, "A"))
        // With only the workspace being left, there is no next one, so the result is null.
        assertEquals(null, getNext(WorkspaceId(1)))
    }

    @Test
    fun `joining by invite makes the joined workspace active, a failure leaves it`() = runBlocking {
        val join = JoinToWorkspaceByInviteUseCase(SetWorkspaceInActiveEnvironmentUseCase(environmentRepository), spacesRepository)

        // A failure is returned as is and active keeps workspace 3.
        assertEquals(JoinToWorkspaceResult.Failure.CONNECTION_PROBLEM, join("code"))
        assertEquals(WorkspaceId(3), active.workspaceId)

        joinResult = JoinToWorkspaceResult.Success(WorkspaceId(9))
        // A Success is returned unchanged, and its workspace 9 becomes active through
        // setActiveEnvironmentAsync.
        assertEquals(joinResult, join("code"))
        assertEquals(WorkspaceId(9), active.workspaceId)
    }

    @Test
    fun `an invitation counts only in another auto-added workspace`() = runBlocking {
        val isInvited = IsInvitedInWorkspaceUseCase(GetSelectedWorkspacesStateUseCase(spacesRepository))
        // None of the default states is auto-added, so there is no invitation.
        assertEquals(false, isInvited(WorkspaceId(1)).first())

        // Workspace 1 is now auto-added: asking about 1 itself gives false, while asking about 2
        // gives true because another workspace is auto-added.
        states = listOf(loaded(1, "A", autoAdded = true), loaded(2, "B"))
        assertEquals(false, isInvited(WorkspaceId(1)).first())
        assertEquals(true, isInvited(WorkspaceId(2)).first())
    }

    /**
     * A Loaded state with USER role, zero unread messages and notifications on; only deleted and
     * autoAdded vary.
     */
    private fun loaded(id: Long, name: String, deleted: Boolean = false, autoAdded: Boolean = false) =
        WorkspaceState.Loaded(
            Workspace.Loaded(WorkspaceId(id), name, null, null, deleted),
            WorkspaceState.Membership.Value(WorkspaceMember.Role.USER),
            UnreadMessages(0, 0),
            notificationsIsEnabled = true,
            autoAdded = autoAdded,
        )

    /**
     * Same proxy helper, but with no default answer, so every fake here must say how it answers.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
