/*
 * Tests SpacesForSearchRepositoryImpl, which combines the account's session, its selected
 * workspaces and a saved choice of search spaces. With nothing saved, the result is the
 * environment's global space followed by the account's selected workspaces. After
 * SaveSpacesForSearchUseCase stores a choice, that choice is returned. A freshly built repository
 * over the same preferences returns it too.
 */
package com.selvevik.data.search

import android.app.Application
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.search.sources.SpacesForSearchDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.selvevik.data.space.source.SelectedWorkspaceDataSourceImpl
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search covers my global space and selected workspaces until I choose others; the choice is kept across restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSpacesFilterTest {

    /**
     * Field initializers cannot suspend, so the session for user 7 is added in a blocking call
     * while the object is built.
     */
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), MoshiProvider().get())).apply {
        runBlocking { addSession(SessionDto(true, null, null, 7, "token", "refresh", false, false, 1)) }
    }
    /**
     * Workspaces 10 and 12 are selected for account 7 and workspace 20 for account 8, so 20 must
     * never appear for user 7.
     */
    private val workspaces = SelectedWorkspaceDataSourceImpl(SelectedWorkspacePreferences(TestNetworkStack.preferences("workspaces"), MoshiProvider().get())).apply {
        runBlocking { addWorkspaces(listOf(SelectedWorkspaceDto(7, 10), SelectedWorkspaceDto(7, 12), SelectedWorkspaceDto(8, 20))) }
    }

    /**
     * Each call builds a new repository over the same preference files, which lets the test act
     * out a restart.
     */
    private fun repository() = SpacesForSearchRepositoryImpl(
        Environment(Server.Default, UserId(7), GlobalspaceId(1)), sessions,
        SpacesForSearchDataSourceImpl(TestNetworkStack.preferences("account_spaces_for_search")), workspaces,
    )

    @Test
    fun `all my spaces are searched at first, and a saved choice is kept`() = runBlocking {
        val repository = repository()
        // With nothing saved, the global space comes first, then workspaces 10 and 12 in the order
        // they were added, and 20 is left out.
        assertEquals(listOf(GlobalspaceId(1), WorkspaceId(10), WorkspaceId(12)), GetSpacesForSearchUseCase(repository)().first())

        SaveSpacesForSearchUseCase(repository)(listOf(GlobalspaceId(1), WorkspaceId(12)))
        // After saving, workspace 10 is dropped because the saved list replaces the default.
        assertEquals(listOf(GlobalspaceId(1), WorkspaceId(12)), GetSpacesForSearchUseCase(repository)().first())
        // A new repository reads the same choice from the preferences.
        assertEquals(listOf(GlobalspaceId(1), WorkspaceId(12)), GetSpacesForSearchUseCase(repository())().first())
    }
}
