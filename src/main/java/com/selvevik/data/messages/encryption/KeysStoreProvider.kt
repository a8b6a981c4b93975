/*
 * Supplies the KeysStore for the Environment of the current scope by asking the shared
 * KeysStoreByEnvironmentProvider for that environment's instance.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.data.messages.encryption.source.KeysStoreByEnvironmentProvider
import com.selvevik.domain.environment.entity.Environment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class KeysStoreProvider(
    private val environment: Environment,
    private val keysStoreByEnvironmentProvider: KeysStoreByEnvironmentProvider
) : Provider<KeysStore> {
    override fun get(): KeysStore {
        return keysStoreByEnvironmentProvider.getInstance(environment)
    }
}
