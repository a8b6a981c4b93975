/*
 * Exposes network availability to the domain layer by forwarding NetworkStateHelper's Boolean
 * flow; the getter reads the helper's property on every access instead of caching it.
 */
package com.selvevik.data.network.availability

import com.selvevik.domain.network.availability.NetworkAvailabilityRepository
import com.selvevik.network.NetworkStateHelper
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class NetworkAvailabilityRepositoryImpl constructor(
    private val networkStateHelper: NetworkStateHelper,
) : NetworkAvailabilityRepository {

    override val networkAvailability: Flow<Boolean>
        get() = networkStateHelper.networkAvailability
}
