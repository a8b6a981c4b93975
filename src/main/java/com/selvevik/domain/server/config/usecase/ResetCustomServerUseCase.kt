/*
 * Clears the custom server by suspending on ServerConfigRepository.resetCustomServer, so it must
 * run inside a coroutine.
 */
package com.selvevik.domain.server.config.usecase

import com.selvevik.domain.server.config.ServerConfigRepository
import toothpick.InjectConstructor

@InjectConstructor
class ResetCustomServerUseCase(private val repository: ServerConfigRepository) {

    suspend operator fun invoke() {
        return repository.resetCustomServer()
    }
}
