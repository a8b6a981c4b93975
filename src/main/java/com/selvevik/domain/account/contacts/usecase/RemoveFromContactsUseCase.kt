/*
 * Removes a contact by id; unlike adding, it needs no user lookup because the repository accepts a
 * UserId directly.
 */
package com.selvevik.domain.account.contacts.usecase

import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.common.entity.UserId

import toothpick.InjectConstructor

@InjectConstructor
class RemoveFromContactsUseCase(
        private val repository: AccountContactsRepository) {

    suspend operator fun invoke(userId: UserId) = repository.removeFromContacts(userId)
}
