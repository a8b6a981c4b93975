/*
 * Builds two lazily created Toothpick modules that bind user-data interfaces to their
 * implementations, each binding as a singleton. dataUserAppModule holds the saver and the sources
 * for update events, force-update requests and sync state. dataUserEnvModule holds the repository
 * and the picker, so each module can be installed on its own.
 */
package com.selvevik.data.user

import com.selvevik.data.user.source.UserForceUpdateRequestsSource
import com.selvevik.data.user.source.UserForceUpdateRequestsSourceImpl
import com.selvevik.data.user.source.UserSyncStateSource
import com.selvevik.data.user.source.UserSyncStateSourceImpl
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.data.user.source.UserUpdatedEventsDataSourceImpl
import com.selvevik.domain.user.UserRepository
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * by lazy builds the module on first access, and every later read returns that same Module
 * instance.
 */
val dataUserAppModule: Module by lazy {
  module {
    // singleton() gives one shared instance within the scope this module is installed into.
    bind<UserSaver>()
      .toClass<UserSaverImpl>()
      .singleton()
    bind<UserUpdatedEventsDataSource>()
      .toClass<UserUpdatedEventsDataSourceImpl>()
      .singleton()
    bind<UserForceUpdateRequestsSource>()
      .toClass<UserForceUpdateRequestsSourceImpl>()
      .singleton()
    bind<UserSyncStateSource>()
      .toClass<UserSyncStateSourceImpl>()
      .singleton()
  }
}

val dataUserEnvModule: Module by lazy {
  module {
    bind<UserRepository>()
      .toClass<UserRepositoryImpl>()
      .singleton()
    bind<UserPicker>()
      .toClass<UserPickerImpl>()
      .singleton()
  }
}
