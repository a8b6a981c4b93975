package com.selvevik.data.chats

private suspend inline fun ChatStateRepositoryImpl.refreshUserForceUpdate() {
    // Calls the tracker through its invoke operator.
    userForceUpdateTracker()
}
