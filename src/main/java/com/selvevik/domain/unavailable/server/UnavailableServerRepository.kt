/*
 * Exposes whether the server is unavailable, either as a stream or as one read.
 */
package com.selvevik.domain.unavailable.server

import kotlinx.coroutines.flow.Flow

interface UnavailableServerRepository {
    val unavailableServerState: Flow<Boolean>

    fun getUnavailableServerStateOnce(): Boolean
}
