/*
 * Mirrors the view model's active account avatar onto the main screen's account button, applying
 * one update per emitted avatar.
 */
package com.selvevik.ui.main

import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.setImage
import kotlinx.coroutines.flow.collectLatest

class ActiveAccountAvatarCollector(
    private val fragment: MainFragment
) {

    suspend fun collect() {
        // collectLatest drops an unfinished update once a newer avatar arrives, and this call
        // suspends for as long as the flow stays active.
        fragment.viewModel.activeAccountAvatar.collectLatest(accountAvatarUpdater(fragment))
    }
}

/**
 * Shows the account's avatar on the account button.
 */
internal fun accountAvatarUpdater(fragment: MainFragment): suspend (AvatarImage) -> Unit = { avatar ->
    fragment.binding.buttonAccount.setImage(avatar)
}
