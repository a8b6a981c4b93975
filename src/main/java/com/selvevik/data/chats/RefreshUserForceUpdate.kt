/*
 * Triggers the repository's user force-update tracker by invoking it directly.
 */
package com.selvevik.data.chats

internal suspend fun ChatStateRepositoryImpl.refreshUserForceUpdate() {
    userForceUpdateTracker()
}
