/*
 * Abstracts force-update state: readable now, observable as a Flow, or rechecked by suspending.
 */
package com.selvevik.domain.forceupdate

import kotlinx.coroutines.flow.Flow

interface ForceUpdateRepository {

    val forceUpdate: Boolean

    fun subscribeState(): Flow<Boolean>

    suspend fun checkForceUpdate(): Boolean

}
