/*
 * File-private callable that packs three flags, in order, into the fragment's EditState.
 */
package com.ralteno.ui.chat.message.edit

private class EditStateCombiner {
    suspend operator fun invoke(chat: Boolean, background: Boolean, topics: Boolean) =
        ChatMessageEditFragment.EditState(chat, background, topics)
}
