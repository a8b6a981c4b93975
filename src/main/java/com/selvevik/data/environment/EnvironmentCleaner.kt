/*
 * Suspend contract for clearing an Environment's data, optionally with its keys, plus an onRestore
 * step taking the same Environment.
 */
package com.selvevik.data.environment

import com.selvevik.domain.environment.entity.Environment

interface EnvironmentCleaner {
    suspend fun clean(environment: Environment, withKeysClean: Boolean)

    suspend fun onRestore(environment: Environment)
}
