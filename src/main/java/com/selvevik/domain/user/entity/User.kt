package com.selvevik.domain.user.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.UserId

/**
 * Явно задаем на уровне интерфейса параметры, т.к. любой пользователь содержит именно такие поля:
 * [inContacts], [isMe] и т.д.
 * */
sealed interface User {
    val id: UserId
    val isMe: Boolean
    val avatar: Avatar?
    val blocked: Boolean
    val userBlockedMe: Boolean
    val inContacts: Boolean
    val needToAskAboutAddingToContact: Boolean
    val deactivated: Boolean

    /**
     * Both image ids are non-null, so an avatar always carries both a small and a large image.
     */
    data class Avatar(val smallImage: RemoteRID, val largeImage: RemoteRID)
}
