/*
 * Declares two Toothpick modules for file handling, each built lazily on first access. One binds
 * only the uploader. The other wires the files database, its DAO, the state cache, the sources,
 * the stores and the metadata extractor as singletons.
 */
package com.selvevik.data.files

import com.selvevik.data.files.cache.FileStateCache
import com.selvevik.data.files.cache.FileStateCacheCleaner
import com.selvevik.data.files.cache.FileStateCacheCleanerImpl
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.source.FileDownloadingStateSource
import com.selvevik.data.files.source.FileDownloadingStateSourceImpl
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.FileStateDBSourceImpl
import com.selvevik.data.files.source.FileUploadingStateSource
import com.selvevik.data.files.source.FileUploadingStateSourceImpl
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.files.source.InternalFileStoreImpl
import com.selvevik.domain.app.files.AppFilesRepository

import toothpick.ktp.binding.module

val dataFilesEnvModule by lazy {
    module {
        bind<FileUploader>().to<FileUploaderImpl>().singleton()
    }
}

val dataFilesAppModule by lazy {
    module {
        // With providesSingleton, the provider's result is cached, so the database and the DAO are
        // created once per scope that installs this module.
        bind<FilesDB>().toProvider<FilesDBProvider>().providesSingleton()
        bind<FileStateDao>().toProvider<FileStateDaoProvider>().providesSingleton()
        bind<FileStateCache>().to<FileStateCacheImpl>().singleton()
        bind<FileStateDBSource>().to<FileStateDBSourceImpl>().singleton()
        bind<FileStateCacheCleaner>().to<FileStateCacheCleanerImpl>().singleton()
        bind<FileDownloadingStateSource>().to<FileDownloadingStateSourceImpl>().singleton()
        bind<FileUploadingStateSource>().to<FileUploadingStateSourceImpl>().singleton()
        bind<InternalFileStore>().to<InternalFileStoreImpl>().singleton()
        bind<FileMetadataExtractor>().to<FileMetadataExtractorImpl>().singleton()
        // Bound to itself as a singleton, so the provider below and any class asking for the
        // implementation directly get the same instance.
        bind<AppFilesRepositoryImpl>().singleton()
        // Going through AppFilesRepositoryProvider, rather than a plain to binding, keeps the
        // interface pointing at that one implementation instance.
        bind<AppFilesRepository>().toProvider<AppFilesRepositoryProvider>().providesSingleton()
        bind<DownloadingToDeviceTracker>().toProvider<DownloadingToDeviceTrackerProvider>().providesSingleton()
    }
}
