/*
 * Turns notifications off for one workspace by passing false to the repository's shared
 * notification update.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId

import io.reactivex.Completable

import toothpick.InjectConstructor

/**
 * Differs from the enable use case only in the flag it passes; the repository call is returned as
 * a Completable.
 */
@InjectConstructor
class DisableWorkspaceNotificationsUseCase(private val repository: AccountSpacesRepository) {

    /**
     * Disable notifications for workspace with that [workspaceId].
     */
    operator fun invoke(workspaceId: WorkspaceId): Completable = repository.updateNotifications(workspaceId, false)
}
