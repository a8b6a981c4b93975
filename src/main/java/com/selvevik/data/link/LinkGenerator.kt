/*
 * Declares how chat, invite and user links are built, how an incoming link is judged openable by
 * the app, and where the landing and FAQ pages are.
 */
package com.selvevik.data.link

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId

interface LinkGenerator {
    fun getChatLink(spaceId: SpaceId, chatId: ChatId): String
    fun getWorkspaceInviteLink(inviteCode: String): String
    fun getChatInviteLink(inviteCode: String): String
    fun getUserLink(userId: UserId): String
    fun canOpenLink(link: String): Boolean
    fun getLandingPagePath(): String
    fun getFaqPath(): String
}
