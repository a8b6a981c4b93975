/*
 * Adds a user to the account's contacts given only their id.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.usecase.GetUserOnceUseCase

import toothpick.InjectConstructor

@InjectConstructor
class AddToContactsUseCase(
        private val repository: AccountContactsRepository,
        private val getUserByIdUseCase: GetUserOnceUseCase) {

    /**
     * Looks the id up as a full User first because addToContacts takes a User; if that lookup
     * fails, no add is attempted.
     */
    suspend operator fun invoke(userId: UserId) = repository.addToContacts(getUserByIdUseCase(userId))
}
