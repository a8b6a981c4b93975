/*
 * Asks the repository of recently found items to sync, and suspends until that call returns.
 */
package com.selvevik.domain.search.usecase

import com.selvevik.domain.search.RecentlyRepository
import toothpick.InjectConstructor

@InjectConstructor
class SyncRecentlyFoundItemsUseCase(private val repository: RecentlyRepository) {

  suspend operator fun invoke() {
    repository.sync()
  }
}
