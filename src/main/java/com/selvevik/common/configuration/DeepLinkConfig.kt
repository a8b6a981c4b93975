/*
 * Lists the string paths, path prefixes and call domain that deep-link handling reads, with the
 * values coming from whichever implementation is bound.
 */
package com.selvevik.common.configuration

interface DeepLinkConfig {
    val landingPagePath: String
    val webPath: String
    val callPathPrefix: String
    val faqPathPrefix: String

    val userPathPrefix: String
    val callDomain: String

    val chatInvitePathPrefix: String
    val workspaceInvitePathPrefix: String
    val workspaceChatPathPrefix: String
    val globalspaceChatPathPrefix: String
}
