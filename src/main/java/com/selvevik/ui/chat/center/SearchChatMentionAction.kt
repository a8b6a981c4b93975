/*
 * Hands a mention search query to the fragment's subscribeOnSearchChatMentionQuery and suspends
 * until that call returns.
 */
package com.selvevik.ui.chat.center

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery

internal class SearchChatMentionAction(
    private val fragment: ChatCenterBlockFragment
) {

    suspend operator fun invoke(query: SearchMentionQuery) {
        fragment.subscribeOnSearchChatMentionQuery(query)
    }
}
