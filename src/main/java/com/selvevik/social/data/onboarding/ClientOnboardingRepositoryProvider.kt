/*
 * Builds the repository from the injected data source.
 */
package com.selvevik.social.data.onboarding

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ClientOnboardingRepositoryProvider(
    private val source: ClientOnboardingDataSource
) : Provider<ClientOnboardingRepository> {

    /**
     * Creates a new repository each call; reuse depends on the binding scope.
     */
    override fun get(): ClientOnboardingRepository =
        ClientOnboardingRepositoryImpl(source)
}
