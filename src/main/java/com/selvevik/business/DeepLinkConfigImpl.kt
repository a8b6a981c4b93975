/*
 * Supplies deep-link path prefixes and domains by reading string resources once, while the
 * instance is being built; the Context is only a constructor parameter, so it is not kept after
 * construction.
 */
package com.selvevik.business

import android.content.Context
import com.selvevik.common.configuration.DeepLinkConfig
import toothpick.InjectConstructor

@InjectConstructor
class DeepLinkConfigImpl(
    context: Context
) : DeepLinkConfig {

    override val chatInvitePathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_chat_invite)

    override val workspaceInvitePathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_workspace_invite)

    override val globalspaceChatPathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_globalspace_chat)

    override val workspaceChatPathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_workspace_chat)

    override val userPathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_user)

    override val faqPathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_faq)

    override val callPathPrefix: String =
        context.getString(R.string.deep_link_path_prefix_call)

    override val webPath =
        "https://${context.getString(R.string.domain_web)}"

    override val callDomain: String =
        context.getString(R.string.domain_call)

    override val landingPagePath =
        "https://${context.getString(R.string.landing_page_path)}"
}
