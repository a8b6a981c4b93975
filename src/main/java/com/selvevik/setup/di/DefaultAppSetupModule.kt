/*
 * Toothpick module that binds the Context, the UI helpers, the per-feature state cache configs,
 * app info, routing, session-expiry handling and the exception handlers. Most bindings map an
 * interface to one implementation marked singleton, so every injection in the scope gets the same
 * object. Both exception handler interfaces go through providers that return the one
 * ExceptionHandlerImpl singleton.
 */
package com.selvevik.setup.di

import android.content.Context

import com.selvevik.common.AppInfo
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.AccountStateCacheConfig
import com.selvevik.data.account.settings.ShowNonContactAsContactCacheConfig
import com.selvevik.data.chat.messages.source.LastMessagesStateCacheConfig
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.common.StateCacheConfig
import com.selvevik.data.sessions.SessionExpiredAction
import com.selvevik.data.space.SpaceStateCacheConfig
import com.selvevik.setup.AppInfoImpl
import com.selvevik.setup.ExceptionHandlerImpl
import com.selvevik.setup.cacheconfig.AccountStateCacheConfigImpl
import com.selvevik.setup.cacheconfig.ChatsStateCacheConfigImpl
import com.selvevik.setup.cacheconfig.DefaultStateCacheConfig
import com.selvevik.setup.cacheconfig.LastMessagesStateCacheConfigImpl
import com.selvevik.setup.cacheconfig.ShowNonContactAsContactCacheConfigImpl
import com.selvevik.setup.cacheconfig.SpaceStateCacheConfigImpl
import com.selvevik.setup.navigation.ActionRouterImpl
import com.selvevik.setup.navigation.SessionExpiredActionImpl
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.navigation.router.ActionRouter

import kotlinx.coroutines.CoroutineExceptionHandler

import toothpick.config.Module
import toothpick.ktp.binding.bind

class DefaultAppSetupModule(
  context: Context
) : Module() {

  init {
    // Binds the Context passed to the constructor as a fixed instance.
    bind<Context>()
      .toInstance(context)
    // Bound to itself with singleton(), so Toothpick builds it once through its injectable
    // constructor and then reuses it.
    bind<ThemeHelper>()
      .singleton()
    bind<TextScaleHelper>()
      .singleton()
    // Each cache config interface has its own binding: plain StateCacheConfig gets the
    // zero-expiration default, and the feature interfaces get Long.MAX_VALUE variants.
    bind<StateCacheConfig>()
      .to<DefaultStateCacheConfig>()
      .singleton()
    bind<ChatsStateCacheConfig>()
      .to<ChatsStateCacheConfigImpl>()
      .singleton()
    bind<LastMessagesStateCacheConfig>()
      .to<LastMessagesStateCacheConfigImpl>()
      .singleton()
    bind<AccountStateCacheConfig>()
      .to<AccountStateCacheConfigImpl>()
      .singleton()
    bind<SpaceStateCacheConfig>()
      .to<SpaceStateCacheConfigImpl>()
      .singleton()
    bind<ShowNonContactAsContactCacheConfig>()
      .to<ShowNonContactAsContactCacheConfigImpl>()
      .singleton()
    bind<AppInfo>()
      .to<AppInfoImpl>()
      .singleton()
    bind<ActionRouter>()
      .to<ActionRouterImpl>()
      .singleton()
    bind<SessionExpiredAction>()
      .to<SessionExpiredActionImpl>()
      .singleton()
    // Made a singleton so that both providers below, which each inject ExceptionHandlerImpl,
    // return the same object.
    bind<ExceptionHandlerImpl>()
      .singleton()
    // There is no singleton() here, so get() may run on each injection, but it returns the
    // singleton handler each time.
    bind<ExceptionHandler>()
      .toProvider<ExceptionHandlerProvider>()
    bind<CoroutineExceptionHandler>()
      .toProvider<CoroutineExceptionHandlerProvider>()
  }
}
