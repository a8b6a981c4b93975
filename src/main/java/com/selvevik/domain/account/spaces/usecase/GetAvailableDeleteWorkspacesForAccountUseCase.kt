/*
 * Lists the workspaces the account may delete. On success it keeps those not already deleted and
 * marked canDelete, sorted by name ignoring case.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess

import java.util.Locale

import toothpick.InjectConstructor

@InjectConstructor
class GetAvailableDeleteWorkspacesForAccountUseCase(private val repository: AccountSpacesRepository) {

    suspend operator fun invoke(): GetAvailableWorkspacesResult =
        repository.getAllAvailableWorkspacesForAccount()
            .also {
                if (it is GetAvailableWorkspacesResultSuccess) {
                    // Since also is inline, this return exits invoke itself with the filtered
                    // list; failure results skip it and come back as received. Example: names
                    // "beta", "Alpha" sort as Alpha, beta.
                    return GetAvailableWorkspacesResultSuccess(
                        it.workspaces
                            .filter { it.workspace.deleted.not() }
                            .filter { it.canDelete }
                            .sortedBy { it.workspace.name.lowercase(Locale.getDefault()) }
                    )
                }
            }
}
