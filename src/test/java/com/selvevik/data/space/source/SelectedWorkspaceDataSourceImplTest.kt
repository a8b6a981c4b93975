/*
 * Tests SelectedWorkspaceDataSourceImpl, which keeps each account's selected workspaces in shared
 * preferences through SelectedWorkspacePreferences and Moshi. A new instance over the same
 * preferences stands for a restart. The first test shows that duplicates are dropped and lists are
 * kept per account. It also shows that the one-off and flow reads agree. The second shows that
 * delete and error flags touch only the given account's workspace, restore clears them, and remove
 * drops the entry.
 */
package com.selvevik.data.space.source

import android.app.Application
import android.content.Context
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectedWorkspaceDataSourceImplTest {

    /**
     * Moshi with KotlinJsonAdapterFactory serializes the DTOs by reflection.
     */
    private val preferences = SelectedWorkspacePreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("selected_spaces.pref", Context.MODE_PRIVATE),
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
    )

    @Test
    fun `selection is kept per account, without repeats, and survives a restart`() = runBlocking {
        val source = SelectedWorkspaceDataSourceImpl(preferences)
        source.addWorkspaces(listOf(SelectedWorkspaceDto(1, 10), SelectedWorkspaceDto(1, 11), SelectedWorkspaceDto(2, 10)))
        // Adding (1, 10) a second time leaves a single entry for it.
        source.addWorkspaces(listOf(SelectedWorkspaceDto(1, 10)))

        val restarted = SelectedWorkspaceDataSourceImpl(preferences)
        // Account 2's workspace 10 has the same workspace id but does not appear in account 1's
        // list.
        assertEquals(listOf(SelectedWorkspaceDto(1, 10), SelectedWorkspaceDto(1, 11)), restarted.getWorkspacesOnce(1))
        assertEquals(restarted.getWorkspacesOnce(1), restarted.getWorkspaces(1).first())
        assertEquals(SelectedWorkspaceDto(2, 10), restarted.getWorkspace(2, 10).first())
    }

    @Test
    fun `marks touch only the account's workspace, restore clears them, remove drops it`() = runBlocking {
        val source = SelectedWorkspaceDataSourceImpl(preferences)
        source.addWorkspaces(listOf(SelectedWorkspaceDto(1, 10), SelectedWorkspaceDto(1, 11), SelectedWorkspaceDto(2, 10)))

        source.markWorkspaceDeleted(1, 10)
        source.markWorkspaceMeDeleted(1, 11)
        // Workspace 11 gets two flags, and both are kept.
        source.markWorkspaceLoadingError(1, 11)
        assertEquals(
            listOf(SelectedWorkspaceDto(1, 10, deleted = true), SelectedWorkspaceDto(1, 11, meDeleted = true, loadingError = true)),
            source.getWorkspacesOnce(1),
        )
        // Flags set for account 1 do not touch account 2's workspace 10.
        assertEquals(listOf(SelectedWorkspaceDto(2, 10)), source.getWorkspacesOnce(2))

        // Restore clears every flag on the listed workspaces.
        source.restoreWorkspaces(1, listOf(10, 11))
        assertEquals(listOf(SelectedWorkspaceDto(1, 10), SelectedWorkspaceDto(1, 11)), source.getWorkspacesOnce(1))

        source.markWorkspacesDeleted(1, listOf(11))
        source.removeWorkspace(1, 10)
        // After removal only workspace 11 is left, marked deleted, and a new instance reads the
        // same state.
        assertEquals(listOf(SelectedWorkspaceDto(1, 11, deleted = true)), SelectedWorkspaceDataSourceImpl(preferences).getWorkspacesOnce(1))
    }
}
