/*
 * Keeps the RuStore app state, observed as a Flow, and the last check time.
 */
package com.selvevik.data.update.app.rustore

import kotlinx.coroutines.flow.Flow

interface RuStoreAppStateSource {
  fun getState(): Flow<RuStoreAppStateDto>

  suspend fun getLastCheck(): Long?

  suspend fun setState(state: RuStoreAppStateDto)

  suspend fun setLastCheck(timeInMillis: Long)
}
