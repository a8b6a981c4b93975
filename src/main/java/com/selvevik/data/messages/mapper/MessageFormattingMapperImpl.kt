/*
 * Resolves what a stored formatting row needs, the mentioned user and the active environment's
 * globalspace id, then hands both to the toEntity mapper.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageFormatting

import toothpick.InjectConstructor

@InjectConstructor
class MessageFormattingMapperImpl(
    private val userPicker: UserPicker,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
) : MessageFormattingMapper {

    override suspend fun mapOnce(dto: MessageFormattingDto): MessageFormatting {
        // Only rows carrying a userId trigger a lookup, so the list below holds at most that one
        // user.
        val user = dto.userId?.let {
            userPicker.pickOnce(UserId(it))
        }

        val referencedUsers = listOfNotNull(user)

        // Requires an active environment and throws NullPointerException if none is set.
        val globalspaceId =
            activeEnvironmentDataSource.activeEnvironment.value.value!!.globalspaceId

        return dto.toEntity(
            referencedUsers = referencedUsers,
            globalspaceId = globalspaceId
        )
    }

}
