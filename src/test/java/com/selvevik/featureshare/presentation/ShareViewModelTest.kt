/*
 * Tests how the share sheet's view model switches the active workspace, using a proxy environment
 * repository that records every workspace passed to setActiveEnvironmentAsync and reports
 * workspace 3 as the current one. Picking a workspace activates it; the return check reactivates
 * workspace 3 unless the picked space is the starting one or a share was marked. A third test
 * swaps in a spaces repository backed by a MutableStateFlow, so the membership can change while
 * the view model waits on the main looper.
 */
package com.selvevik.featureshare.presentation

import android.os.Looper
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.ui.forward.model.WorkspaceUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking a workspace in the share sheet makes it active; closing the sheet without sharing makes
 * the starting workspace active again, while a share leaves the user in the picked one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareViewModelTest {

    /**
     * Workspace id of every ActiveEnvironment given to setActiveEnvironmentAsync, in call order.
     */
    private val activated = mutableListOf<WorkspaceId?>()
    /**
     * Every method other than setActiveEnvironmentAsync answers with globalspace 2 and workspace
     * 3, the workspace that the return check restores.
     */
    private val environments = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(EnvironmentRepository::class.java),
    ) { _, method, args ->
        if (method.name == "setActiveEnvironmentAsync") {
            activated += (args[0] as ActiveEnvironment).workspaceId
        } else {
            ActiveEnvironment(Server.Default, UserId(1), GlobalspaceId(2), WorkspaceId(3))
        }
    } as EnvironmentRepository
    /**
     * A var, so a test can swap the repository before viewModel() reads it. The default answers
     * every call with an empty flow.
     */
    private var spaces = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(AccountSpacesRepository::class.java),
    ) { _, _, _ -> emptyFlow<Any>() } as AccountSpacesRepository

    /**
     * Reads spaces when called, so it must run after any swap.
     */
    private fun viewModel() = ShareViewModel(
        GetSelectedSpacesUseCase(spaces),
        SetWorkspaceInActiveEnvironmentUseCase(environments),
        GetWorkspaceStateUseCase(spaces),
        Environment(Server.Default, UserId(1), GlobalspaceId(2)),
        GetActiveEnvironmentUseCase(environments),
        object : ExceptionHandler {
            override fun handleException(throwable: Throwable) = Unit
        },
    )

    @Test
    fun `leaving without a share returns to the starting workspace`() {
        val viewModel = viewModel()
        // Selecting globalspace 2 adds nothing to activated; only the Team pick and the return do.
        viewModel.selectSpace(GlobalspaceId(2), null)
        viewModel.selectSpace(WorkspaceId(4), "Team")
        // Closing while workspace 4 is still picked reactivates the starting workspace 3.
        viewModel.checkChangeWorkSpaceForReturnOriginal(WorkspaceId(4))
        assertEquals(listOf<WorkspaceId?>(WorkspaceId(4), WorkspaceId(3)), activated)

        activated.clear()
        // Passing the starting workspace 3 or globalspace 2 activates nothing.
        viewModel.checkChangeWorkSpaceForReturnOriginal(WorkspaceId(3))
        viewModel.checkChangeWorkSpaceForReturnOriginal(GlobalspaceId(2))
        assertEquals(emptyList<WorkspaceId?>(), activated)
    }

    @Test
    fun `after a share the picked workspace stays active`() {
        val viewModel = viewModel()
        viewModel.selectSpace(WorkspaceId(4), "Team")
        // After this mark the return check leaves workspace 4 active.
        viewModel.setNotCheckingOnReturnToOriginalWorkspace()
        viewModel.checkChangeWorkSpaceForReturnOriginal(WorkspaceId(4))
        assertEquals(listOf<WorkspaceId?>(WorkspaceId(4)), activated)
    }

    @Test
    fun `being removed from the picked workspace ends the wait while the space list stays the same`() {
        val team = Workspace.Loaded(WorkspaceId(4), "Team", null, null, deleted = false)
        fun state(membership: WorkspaceState.Membership) =
            WorkspaceState.Loaded(team, membership, UnreadMessages(0, 0), notificationsIsEnabled = true, autoAdded = false)
        // A MutableStateFlow, so the test can change the membership after the wait has started.
        val teamState = MutableStateFlow(state(WorkspaceState.Membership.Value(WorkspaceMember.Role.USER)))
        // getWorkspaceState returns teamState; every other call returns the same list of
        // globalspace 2 and Team, so only the membership changes.
        spaces = Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(AccountSpacesRepository::class.java),
        ) { _, method, _ ->
            if (method.name == "getWorkspaceState") teamState else flowOf(listOf(Globalspace(GlobalspaceId(2)), team))
        } as AccountSpacesRepository
        val viewModel = viewModel()
        viewModel.selectSpace(WorkspaceId(4), "Team")
        var removed: WorkspaceUIModel? = null
        // MainScope dispatches onto the main looper, which Robolectric runs only on idle, so each
        // idle call lets the waiting coroutine advance.
        MainScope().launch { removed = viewModel.wailSelectedWorkspaceIsDeleted() }
        shadowOf(Looper.getMainLooper()).idle()

        // Membership Deleted is the change that must end the wait.
        teamState.value = state(WorkspaceState.Membership.Deleted)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkspaceId(4), removed?.spaceId)
    }
}
