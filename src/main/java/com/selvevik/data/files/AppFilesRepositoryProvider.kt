/*
 * Hands out the injected AppFilesRepositoryImpl itself as AppFilesRepository, so the interface
 * reuses the implementation instance that Toothpick injects.
 */
package com.selvevik.data.files

import com.selvevik.domain.app.files.AppFilesRepository

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class AppFilesRepositoryProvider(
    private val repository: AppFilesRepositoryImpl,
) : Provider<AppFilesRepository> {

    override fun get(): AppFilesRepository {
        return repository
    }
}
