/*
 * Turns notifications on for one workspace by passing true to the repository's shared notification
 * update.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId

import io.reactivex.Completable

import toothpick.InjectConstructor

/**
 * Differs from the disable use case only in the flag it passes; the repository call is returned as
 * a Completable.
 */
@InjectConstructor
class EnableWorkspaceNotificationsUseCase(private val repository: AccountSpacesRepository) {

    /**
     * Enable notifications for workspace with that [workspaceId].
     */
    operator fun invoke(workspaceId: WorkspaceId): Completable = repository.updateNotifications(workspaceId, true)
}
