/*
 * Declares the Toothpick bindings that connect shared interfaces to this app's implementations.
 * All bindings are registered in the init block when the module is constructed. Every binding is
 * scoped as a singleton, so a scope that installs this module creates each implementation once and
 * gives every requester the same instance. Most bindings map an interface to a class that is built
 * through its injected constructor. The Interceptor binding instead goes through a provider class
 * and is registered under a name qualifier.
 */
package com.selvevik.business.di

import com.soltetix.data.sse.processing.SSEHandlerProvider
import com.selvevik.business.BusinessThemeProvider
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.IntentHandlersProviderImpl
import com.selvevik.business.PushMessageHandlerProviderImpl
import com.selvevik.business.SSEHandlerProviderImpl
import com.selvevik.business.SSEMapperProviderImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.business.configuration.DefaultServerConfigProviderImpl
import com.selvevik.business.navigation.AppScreenRouterImpl
import com.selvevik.business.navigation.AuthRouterImpl
import com.selvevik.business.navigation.DialogRouterImpl
import com.selvevik.business.navigation.DialogScopedRouterImpl
import com.selvevik.business.navigation.SettingsRouterImpl
import com.selvevik.chat.navigation.ScreenIntentsProviderImpl
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.configuration.DeepLinkConfig
import com.selvevik.common.di.DIModulesProvider
import com.selvevik.data.push.messages.handler.PushMessageHandlerProvider
import com.selvevik.data.server.config.DefaultServerConfigProvider
import com.selvevik.data.sse.mapper.SSEMapperProvider
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepositoryImp
import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepository
import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepositoryImpl
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.di.ChuckerInterceptorQualifier
import com.selvevik.ui.intent.handler.IntentHandlersProvider
import com.selvevik.ui.kit.ThemeProvider
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import com.selvevik.ui.navigation.router.SettingsRouter
import com.selvevik.ui.scoped.router.DialogScopedRouter

import okhttp3.Interceptor

import toothpick.config.Module
import toothpick.ktp.binding.bind

class BusinessAppModule : Module() {

    init {
        bind<DIModulesProvider>().to<DIModulesProviderImpl>().singleton()
        bind<ThemeProvider>().to<BusinessThemeProvider>().singleton()
        // This binding has no target class, so NetworkStateHelper is bound to itself and built
        // through its own injectable constructor.
        bind<NetworkStateHelper>().singleton()
        bind<AuthMethodCodeRepository>().to<AuthMethodCodeRepositoryImp>().singleton()
        bind<OldAuthMethodsRepository>().to<OldAuthMethodsRepositoryImpl>().singleton()
        // DefaultServerConfigProviderImpl reads its system property only once. Because it is also
        // a singleton here, the server config stays fixed for the lifetime of the scope.
        bind<DefaultServerConfigProvider>().to<DefaultServerConfigProviderImpl>().singleton()
        bind<DeepLinkConfig>().to<DeepLinkConfigImpl>().singleton()
        // AppConfigImpl takes DeepLinkConfig in its constructor. Toothpick resolves that
        // dependency from the DeepLinkConfigImpl binding above.
        bind<AppConfig>().to<AppConfigImpl>().singleton()
        bind<AppScreenRouter>().to<AppScreenRouterImpl>().singleton()
        bind<DialogRouter>().to<DialogRouterImpl>().singleton()
        bind<AuthRouter>().to<AuthRouterImpl>().singleton()
        bind<SettingsRouter>().to<SettingsRouterImpl>().singleton()
        bind<ScreenIntentsProvider>().to<ScreenIntentsProviderImpl>().singleton()
        bind<DialogScopedRouter>().to<DialogScopedRouterImpl>().singleton()
        // This Interceptor is bound under the ChuckerInterceptorQualifier name, so only injection
        // points that ask for that name receive it. An unnamed Interceptor request does not match
        // this binding. ChuckerInterceptorProvider creates the interceptor, and providesSingleton
        // keeps the instance it returns for reuse.
        bind<Interceptor>().withName(ChuckerInterceptorQualifier::class).toProvider(ChuckerInterceptorProvider::class).providesSingleton()
        bind<IntentHandlersProvider>().to<IntentHandlersProviderImpl>().singleton()
        bind<PushMessageHandlerProvider>().to<PushMessageHandlerProviderImpl>().singleton()
        bind<SSEHandlerProvider>().to<SSEHandlerProviderImpl>().singleton()
        bind<SSEMapperProvider>().to<SSEMapperProviderImpl>().singleton()
    }
}
