/*
 * Declares a stream of signals that user data has changed.
 */
package com.selvevik.data.user.source

import kotlinx.coroutines.flow.Flow

interface UserUpdatedEventsDataSource {
    val userUpdatedEvents: Flow<Unit>
}
