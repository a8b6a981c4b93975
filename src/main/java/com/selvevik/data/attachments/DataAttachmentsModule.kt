/*
 * Declares two Toothpick modules that map attachment interfaces to their implementations. The env
 * module holds the five mappers and the attachment repository. The app module holds only the
 * downloads repository, so each module can be installed into a different scope.
 */
package com.selvevik.data.attachments

import com.selvevik.data.attachments.mapper.FileMapper
import com.selvevik.data.attachments.mapper.FileMapperImpl
import com.selvevik.data.attachments.mapper.FileStateMapper
import com.selvevik.data.attachments.mapper.FileStateMapperImpl
import com.selvevik.data.attachments.mapper.MediaMapper
import com.selvevik.data.attachments.mapper.MediaMapperImpl
import com.selvevik.data.attachments.mapper.PollMapper
import com.selvevik.data.attachments.mapper.PollMapperImpl
import com.selvevik.data.attachments.mapper.VoiceMapper
import com.selvevik.data.attachments.mapper.VoiceMapperImpl
import com.selvevik.domain.attachments.AttachmentRepository
import com.selvevik.domain.attachments.DownloadsRepository

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Built once on first access through lazy, so every place that installs it shares the same Module
 * object.
 */
val dataAttachmentsEnvModule: Module by lazy {
    module {
        // singleton() keeps one instance per scope this module is installed in, so all callers in
        // that scope share each mapper.
        bind<FileMapper>().toClass<FileMapperImpl>().singleton()
        bind<MediaMapper>().toClass<MediaMapperImpl>().singleton()
        bind<PollMapper>().toClass<PollMapperImpl>().singleton()
        bind<VoiceMapper>().toClass<VoiceMapperImpl>().singleton()
        bind<FileStateMapper>().toClass<FileStateMapperImpl>().singleton()

        bind<AttachmentRepository>().toClass<AttachmentRepositoryImpl>().singleton()
    }
}

val dataAttachmentsAppModule: Module by lazy {
    module {
        bind<DownloadsRepository>().toClass<DownloadsRepositoryImpl>().singleton()
    }
}
