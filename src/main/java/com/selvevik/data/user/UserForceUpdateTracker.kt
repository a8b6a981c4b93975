/*
 * Runs a loop on the Default dispatcher that keeps popping force-update requests from
 * UserForceUpdateRequestsSource and passes to UserPicker.forceSync the user ids not yet handled in
 * this run. The updatedUsers set is the only state kept between iterations, and each invocation
 * resets it.
 */
package com.selvevik.data.user

import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class UserForceUpdateTracker(
  private val userForceUpdateRequestsSource: UserForceUpdateRequestsSource,
  private val userPicker: UserPicker
) {

  private val updatedUsers = mutableSetOf<UserId>()

  /**
   * It returns only after the calling coroutine stops being active, so callers should launch it in
   * a scope they cancel.
   */
  suspend operator fun invoke() = withContext(Dispatchers.Default) {
    // Because the set is cleared here, a new invocation may force-sync a user that an earlier run
    // already synced.
    updatedUsers.clear()
    while (isActive) {
      val newRequests = userForceUpdateRequestsSource.popRequests()
      if (newRequests.isNotEmpty()) {
        // Users already force-synced during this run are skipped
        val newRequestsToProceed = newRequests - updatedUsers
        if (newRequestsToProceed.isNotEmpty()) {
          userPicker.forceSync(newRequestsToProceed)
          // Ids are recorded only after forceSync returns, so a throwing forceSync leaves them
          // unmarked.
          updatedUsers += newRequestsToProceed
        }
      }
    }
  }
}
