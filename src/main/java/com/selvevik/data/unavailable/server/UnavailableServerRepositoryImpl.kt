/*
 * Exposes the server-unavailable flag from ClientPropertiesDataSource through the domain
 * repository interface, both as a stream and as a single read.
 */
package com.selvevik.data.unavailable.server

import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.domain.unavailable.server.UnavailableServerRepository
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class UnavailableServerRepositoryImpl(
	private val clientPropertiesDataSource: ClientPropertiesDataSource
) : UnavailableServerRepository {

	/**
	 * Read from the data source on each access; nothing is cached here.
	 */
	override val unavailableServerState: Flow<Boolean>
		get() = clientPropertiesDataSource.unavailableServerState

	override fun getUnavailableServerStateOnce(): Boolean = clientPropertiesDataSource.unavailableServerStateOnce
}
