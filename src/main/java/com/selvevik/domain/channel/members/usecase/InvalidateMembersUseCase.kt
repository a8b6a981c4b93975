/*
 * Triggers the repository's invalidateMembers call synchronously, with no arguments and no return
 * value.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import toothpick.InjectConstructor

@InjectConstructor
class InvalidateMembersUseCase(
    private val repository: ChannelMembersRepository
) {

    operator fun invoke() {
        repository.invalidateMembers()
    }
}
