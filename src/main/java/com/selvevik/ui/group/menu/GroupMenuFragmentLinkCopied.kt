/*
 * Suspends while each link-copied event goes to a CopiedLinkCollector bound to this fragment.
 */
package com.selvevik.ui.group.menu

internal suspend fun GroupMenuFragment.collectLinkCopied() {
    uiEventSource.linkCopied.collect(CopiedLinkCollector(this))
}
