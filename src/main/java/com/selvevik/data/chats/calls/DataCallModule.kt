/*
 * Declares two Toothpick modules that bind call-related interfaces to implementations as scope
 * singletons, and each module is built when it is first accessed.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.CallsStatusPicker
import com.selvevik.data.chats.calls.internal.ActiveCallHandlerImpl
import com.selvevik.data.chats.calls.tracker.P2PCallsTimeoutTracker
import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.video.calls.VideoCallsRepository

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * by lazy builds the module once, on the first read, and reuses it after that.
 */
val dataChatsCallAppModule: Module by lazy {
	module {
		bind<CallsRepository>().toClass<CallsRepositoryImpl>().singleton()
		bind<ActiveCallHandler>().toClass<ActiveCallHandlerImpl>().singleton()
		// The tracker is bound to its own class, so it is injected directly with one instance per
		// scope.
		bind<P2PCallsTimeoutTracker>().singleton()
	}
}

val dataCallsEnvModule: Module by lazy {
	module {
		bind<EnvironmentCallsRepository>().toClass<EnvironmentCallsRepositoryImpl>().singleton()
		bind<CallsStatusPicker>().toClass<CallsStatusPickerImpl>().singleton()
		bind<VideoCallsRepository>().toClass<VideoCallsRepositoryImpl>().singleton()
	}
}
