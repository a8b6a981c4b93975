/*
 * Hands a search query to the repository's searchMembers call synchronously and returns nothing to
 * the caller.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import toothpick.InjectConstructor

@InjectConstructor
class SearchChannelMembersUseCase(
    private val repository: ChannelMembersRepository
) {

    operator fun invoke(query: String) {
        repository.searchMembers(query)
    }
}
