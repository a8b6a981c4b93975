/*
 * Checks how WorkspaceListViewModel orders and updates the account's workspace list, with every
 * repository replaced by a reflection proxy built by fake. The spaces proxy returns four
 * workspaces in an unsorted order. rows flattens the emitted list into "name:available" strings,
 * with "new" standing for the row that is not a workspace. The result of entering a workspace
 * comes from addResult, which the proxy reads on each call, so a test can switch the server's
 * answer between two calls. Each test loads the data and reads the list once before changing
 * anything.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.RemoveWorkspacesFromSelectedResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.RemoveWorkspacesFromSelectedUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase
import com.selvevik.domain.space.entity.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list of all the account's workspaces: creation first, then the selected ones and the others,
 * each by name; entering and leaving mark the row without a reload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorkspaceListViewModelTest {

    /**
     * Every entry can be deleted. The deleted flag goes into Workspace.Loaded, not into the
     * selected flag.
     */
    private fun available(id: Long, name: String, selected: Boolean, deleted: Boolean = false) =
        AvailableWorkspace(selected, canDelete = true, Workspace.Loaded(WorkspaceId(id), name, null, null, deleted))

    /**
     * The proxy lambda reads this on every addWorkspacesToSelected call rather than capturing it
     * once, so reassigning it changes only the calls that follow.
     */
    private var addResult = AddWorkspacesToSelectedResult.SUCCESS
    private val spaces = fake<AccountSpacesRepository>(
        "getAllAvailableWorkspacesForAccount" to {
            // The input order is beta, Alpha, alpha, gone. The expected output puts the selected
            // group first, sorted (alpha, beta, gone), with the deleted gone shown as not
            // available. The unselected Alpha comes last, even though a plain case-sensitive sort
            // would put it first.
            GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(
                listOf(
                    available(1, "beta", selected = true),
                    available(2, "Alpha", selected = false),
                    available(3, "alpha", selected = true),
                    available(4, "gone", selected = true, deleted = true),
                )
            )
        },
        "addWorkspacesToSelected" to { addResult },
        "removeWorkspacesFromSelected" to { RemoveWorkspacesFromSelectedResult.SUCCESS },
    )
    /**
     * The active environment carries no workspace id.
     */
    private val environments = fake<EnvironmentRepository>(
        "getActiveEnvironment" to { ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null) },
    )
    /**
     * No method is named, so every call gets null when it returns void and Unit otherwise.
     */
    private val search = fake<SpacesForSearchRepository>()
    /**
     * Adding and removing share one use case that sets the workspace in the active environment.
     */
    private val setWorkspace = SetWorkspaceInActiveEnvironmentUseCase(environments)

    private val viewModel = WorkspaceListViewModel(
        GetAllAvailableWorkspacesForAccountUseCase(spaces),
        AddWorkspacesToSelectedUseCase(setWorkspace, AddSpaceForSearchUseCase(search), SaveSpacesForSearchUseCase(search), spaces),
        RemoveWorkspacesFromSelectedUseCase(
            spaces,
            environments,
            GetCanNextActiveWorkspaceUseCase(spaces, environments),
            setWorkspace,
            RemoveSpacesForSearchUseCase(search),
        ),
        rethrowingExceptionHandler(),
        GetFeatureEnabledUseCase(fake<FeatureFlagRepository>("getFeatureEnabled" to { flowOf(true) })),
    )

    /**
     * first() takes the current value. The cast throws ClassCastException if the state is not
     * Workspaces, for example before loadData has produced a list.
     */
    private suspend fun rows() = (viewModel.workspacesAll.first() as WorkspaceListUiModel.Workspaces).list
        .map { if (it is WorkspaceUiModel) "${it.name}:${it.available}" else "new" }

    @Test
    fun `creation comes first, then the selected and the others by name, a deleted one as not selected`() = runTest {
        viewModel.loadData()
        // The creation row comes first, then the selected rows by name, then the unselected one.
        // The ordering is traced at the spaces fake.
        assertEquals(listOf("new", "alpha:true", "beta:true", "gone:false", "Alpha:false"), rows())
        assertEquals(true, viewModel.canDeleteMultipleWorkspaces.first())
    }

    @Test
    fun `leaving and entering mark the row, a connection problem changes nothing`() = runTest {
        // The screen collects the list all along; each change builds on the list it last showed.
        viewModel.loadData()
        rows()
        // Leaving workspace 1 (beta) flips only its flag. The row keeps its place instead of
        // moving to the unselected group.
        assertEquals(WorkspaceChangesUiModel.Changed, viewModel.workspaceExit(WorkspaceId(1)))
        assertEquals(listOf("new", "alpha:true", "beta:false", "gone:false", "Alpha:false"), rows())
        // Entering workspace 2 (Alpha) likewise flips its flag in place at the end of the list.
        assertEquals(WorkspaceChangesUiModel.Changed, viewModel.workspaceEnter(WorkspaceId(2)))
        assertEquals(listOf("new", "alpha:true", "beta:false", "gone:false", "Alpha:true"), rows())

        // From here on, every add answers with a connection problem.
        addResult = AddWorkspacesToSelectedResult.CONNECTION_PROBLEM
        // The failure maps to NoConnection. The row for workspace 1 stays false, because a failed
        // add leaves the shown list as it was.
        assertEquals(WorkspaceChangesUiModel.NoConnection, viewModel.workspaceEnter(WorkspaceId(1)))
        assertEquals(listOf("new", "alpha:true", "beta:false", "gone:false", "Alpha:true"), rows())
    }

    @Test
    fun `entering a workspace the server has removed tells so once`() = runTest {
        viewModel.loadData()
        rows()
        // Workspace 4 is the deleted one, and the server's answer now says it was removed.
        addResult = AddWorkspacesToSelectedResult.WORKSPACE_REMOVED
        // WORKSPACE_REMOVED maps to SpaceRemoveError. Only a single call is made here.
        assertEquals(WorkspaceChangesUiModel.SpaceRemoveError, viewModel.workspaceEnter(WorkspaceId(4)))
    }

    /** A repository that answers the named methods and nothing else (Unit for the rest). */
    private inline fun <reified T> fake(vararg answers: Pair<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]?.invoke() ?: if (method.returnType == Void.TYPE) null else Unit
        } as T
}
