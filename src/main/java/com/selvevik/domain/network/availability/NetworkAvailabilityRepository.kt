/*
 * Domain contract that publishes network availability as a stream of booleans.
 */
package com.selvevik.domain.network.availability

import kotlinx.coroutines.flow.Flow

interface NetworkAvailabilityRepository {

    val networkAvailability: Flow<Boolean>

}
