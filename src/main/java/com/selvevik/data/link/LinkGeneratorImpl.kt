/*
 * Builds deep links by joining the configured web path, a path prefix and ids or invite codes. It
 * also decides whether an incoming link can be opened: isLinkValid checks how the link starts, and
 * isPathValid matches its parsed path against a pattern picked by which prefix it contains.
 */
package com.selvevik.data.link

import android.net.Uri
import com.selvevik.common.configuration.AppConfig
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import toothpick.InjectConstructor

@InjectConstructor
class LinkGeneratorImpl(private val appConfig: AppConfig) : LinkGenerator {

    override fun getWorkspaceInviteLink(inviteCode: String): String {
        return appConfig.deepLinkConfig.webPath + appConfig.deepLinkConfig.workspaceInvitePathPrefix + "/" + inviteCode
    }

    override fun getChatInviteLink(inviteCode: String): String {
        return appConfig.deepLinkConfig.webPath + appConfig.deepLinkConfig.chatInvitePathPrefix + "/" + inviteCode
    }

    /**
     * The when is an expression, so it must cover every SpaceId subtype. Global chats carry one
     * number and workspace chats carry two, which match the patterns in isPathValid.
     */
    override fun getChatLink(spaceId: SpaceId, chatId: ChatId): String {
        return when (spaceId) {
            is GlobalspaceId -> {
                "${appConfig.deepLinkConfig.webPath}${appConfig.deepLinkConfig.globalspaceChatPathPrefix}/${chatId.value}"
            }

            is WorkspaceId -> {
                "${appConfig.deepLinkConfig.webPath}${appConfig.deepLinkConfig.workspaceChatPathPrefix}/${spaceId.value}/${chatId.value}"
            }
        }
    }

    override fun getUserLink(userId: UserId): String {
        return appConfig.deepLinkConfig.webPath + appConfig.deepLinkConfig.userPathPrefix + "/" + userId.value
    }

    override fun canOpenLink(link: String): Boolean {
        return isLinkValid(link) && isPathValid(link)
    }

    override fun getLandingPagePath(): String {
        return appConfig.deepLinkConfig.landingPagePath
    }

    override fun getFaqPath(): String {
        return appConfig.deepLinkConfig.webPath + appConfig.deepLinkConfig.faqPathPrefix
    }

    private fun isLinkValid(link: String): Boolean {
        return link.startsWithAtBoundary(appConfig.deepLinkConfig.webPath)
            || Uri.parse(appConfig.deepLinkConfig.webPath).host?.let { link.startsWithAtBoundary(it) } == true
            || link.startsWithAtBoundary("http://${Uri.parse(appConfig.deepLinkConfig.webPath).host}")
            || link.startsWithAtBoundary(appConfig.deepLinkConfig.callDomain)
            || link.startsWithAtBoundary("https://${appConfig.deepLinkConfig.callDomain}")
            || link.startsWithAtBoundary("http://${appConfig.deepLinkConfig.callDomain}")
    }

    private fun String.startsWithAtBoundary(prefix: String): Boolean {
        if (!startsWith(prefix)) return false
        if (length == prefix.length || prefix.endsWith("/")) return true
        return this[prefix.length] in "/?#"
    }

    @Suppress("ComplexMethod")
    private fun isPathValid(link: String): Boolean {
        val path = Uri.parse(link).path ?: return false

        // The first prefix found anywhere in the path picks the pattern, so branch order matters
        // when one prefix contains another. The leading .* lets any segments come before the
        // prefix.
        val regexPattern = when {
            // User ids may be negative: with the prefix /u, the path /x/u/-7 matches but /u/7a
            // does not.
            path.contains(appConfig.deepLinkConfig.userPathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.userPathPrefix + "/-?\\d+$"
            }

            path.contains(appConfig.deepLinkConfig.chatInvitePathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.chatInvitePathPrefix + "/.*"
            }

            path.contains(appConfig.deepLinkConfig.workspaceInvitePathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.workspaceInvitePathPrefix + "/.*"
            }

            path.contains(appConfig.deepLinkConfig.globalspaceChatPathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.globalspaceChatPathPrefix + "/(\\d+)$"
            }

            path.contains(appConfig.deepLinkConfig.workspaceChatPathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.workspaceChatPathPrefix + "/(\\d+)/(\\d+)$"
            }

            path.contains(appConfig.deepLinkConfig.callPathPrefix) -> {
                ".*" + appConfig.deepLinkConfig.callPathPrefix + "/[0-9]+$"
            }

            // A call-domain host that has none of the known prefixes only needs its path to end in
            // a slash followed by digits.
            Uri.parse(link).host?.startsWith(appConfig.deepLinkConfig.callDomain) == true -> {
                ".*/[0-9]+$"
            }

            else -> return false
        }

        return Regex(regexPattern).matches(path)
    }
}
