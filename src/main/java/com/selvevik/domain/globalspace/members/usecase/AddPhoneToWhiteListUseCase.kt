/*
 * Adds phone numbers to the members repository's white list and passes each call straight through
 * without validation.
 */
package com.selvevik.domain.globalspace.members.usecase

import com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository
import toothpick.InjectConstructor

@InjectConstructor
class AddPhoneToWhiteListUseCase(
    private val repository: GlobalspaceMembersRepository
) {

    suspend operator fun invoke(phone: Long) {
        repository.addPhoneToWhiteList(phone)
    }

    /**
     * Batch overload: the whole list goes to the repository in one call.
     */
    suspend operator fun invoke(phones: List<Long>) {
        repository.addPhonesToWhiteList(phones)
    }

}
