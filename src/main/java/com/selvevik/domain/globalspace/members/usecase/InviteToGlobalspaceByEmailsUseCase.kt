/*
 * Sends email invitations to the globalspace through the repository and returns its RxJava
 * Completable as is, for the caller to subscribe to.
 */
package com.selvevik.domain.globalspace.members.usecase

import com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class InviteToGlobalspaceByEmailsUseCase(
    private val repository: GlobalspaceMembersRepository
) {

    operator fun invoke(emails: List<String>): Completable {
        return repository.inviteToGlobalspaceByEmails(emails)
    }

}
