package com.selvevik.ui.main

import kotlinx.coroutines.flow.collectLatest

class ActiveAccountAvatarCollector(
    private val fragment: MainFragment
) {

    suspend fun collect() {
        // collectLatest cancels an unfinished avatar update once a newer value arrives.
        fragment.viewModel.activeAccountAvatar.collectLatest(accountAvatarUpdater(fragment))
    }
}
