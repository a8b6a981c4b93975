/*
 * Declares the two Toothpick modules that wire the network layer. One binds shared infrastructure:
 * HTTP clients, update checkers, SSL pinning, ciphers and the supervisor-server client. The other
 * binds per-environment clients and the generated controller API interfaces. Each API binding goes
 * through a small Provider class whose get() returns an API object held by one of the clients, so
 * resolving an API first resolves the client it comes from. Both modules are built lazily on first
 * read and reused afterward, and their singleton bindings hold only within each Toothpick scope
 * that installs them.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.auth.TokenRefresher
import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.data.network.configuration.client.download.DownloadApiClient
import com.selvevik.data.network.configuration.client.download.DownloadApiClientProvider
import com.selvevik.data.network.configuration.client.encryption.CipherProvider
import com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider
import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.data.network.configuration.client.glide.GlideApiClient
import com.selvevik.data.network.configuration.client.glide.GlideApiClientProvider
import com.selvevik.data.network.configuration.client.supervisorserver.SupervisorServerApiClient
import com.selvevik.data.network.configuration.client.supervisorserver.SupervisorServerApiClientProvider
import com.selvevik.data.network.configuration.client.upload.UploadApiClient
import com.selvevik.data.network.configuration.client.upload.UploadApiClientProvider
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.apis.AccountSettingsControllerApi
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api
import com.selvevik.network.api.apis.ContactControllerApi
import com.selvevik.network.api.apis.FullTextSearchControllerApi
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.InviteControllerApi
import com.selvevik.network.api.apis.InviteSpaceControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.apis.PollSpaceControllerApi
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi
import com.selvevik.network.api.apis.SessionControllerApi
import com.selvevik.network.api.apis.TfaControllerApi
import com.selvevik.network.api.apis.UserControllerApi
import com.selvevik.network.api.apis.UserSpaceControllerApi
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import com.selvevik.network.api.apis.VerificationCodeControllerApi
import com.selvevik.network.api.apis.WorkspaceControllerV2Api
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api
import com.selvevik.network.api.upload.apis.FileUploadControllerApi
import com.selvevik.network.api.upload.apis.ImageUploadControllerApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Holds the infrastructure bindings. The one API binding here draws on SupervisorServerApiClient,
 * which this same module also binds, so both ends of that chain are declared together.
 */
val networkConfigurationAppModule by lazy {
    module {
        // Plain singleton() bindings let Toothpick build the class through its own injected
        // constructor and reuse that one instance for the scope.
        bind<TokenRefresher>().singleton()
        bind<ForceUpdateChecker>().singleton()
        bind<OutdatedServerChecker>().singleton()
        // Registered under the CommonOkHttpClient name, so only injection points qualified with
        // that same name receive this client; an unqualified OkHttpClient request does not match
        // this binding.
        bind<OkHttpClient>()
            .withName<CommonOkHttpClient>()
            .toProvider<CommonOkHttpClientProvider>()
            .providesSingleton()
        // providesSingleton() means the provider's get() runs once per scope and its result is
        // cached, instead of a new interceptor being made for each injection.
        bind<HttpLoggingInterceptor>()
            .toProvider<HttpLoggingInterceptorProvider>()
            .providesSingleton()
        bind<DownloadApiClient>()
            .toProvider<DownloadApiClientProvider>()
            .providesSingleton()
        bind<GlideApiClient>()
            .toProvider<GlideApiClientProvider>()
            .providesSingleton()
        // These provider classes are bound as types rather than as providers of a client.
        // Consumers therefore inject the provider object itself and decide when to obtain a client
        // from it, and each provider is one shared instance per scope.
        bind<UploadApiClientProvider>().singleton()
        bind<EnvironmentApiClientProvider>().singleton()
        bind<AccountApiClientProvider>().singleton()
        bind<EncryptionApiClientProvider>().singleton()
        bind<ExternalApiClientProvider>().singleton()
        bind<SslPinnerProvider>().singleton()
        bind<CipherProvider>().singleton()
        // Must be resolved before the API on the next binding:
        // ServerResourcesDispatcherAccountControllerNoAuthApiProvider takes this client in its
        // constructor and returns one of its properties.
        bind<SupervisorServerApiClient>()
            .toProvider<SupervisorServerApiClientProvider>()
            .providesSingleton()
        bind<ServerResourcesDispatcherNoAuthControllerApi>()
            .toProvider<ServerResourcesDispatcherAccountControllerNoAuthApiProvider>()
            .providesSingleton()
    }
}

/**
 * Binds the three environment-facing clients and the controller APIs drawn from them. Because
 * these are scope singletons, every scope that installs this module builds its own client
 * instances and therefore its own API objects.
 */
val networkConfigurationEnvModule by lazy {
    module {
        // Each client comes from a DI provider class and is cached after the first get(); the API
        // providers below take these clients as constructor arguments.
        bind<AccountApiClient>().toProvider<AccountApiClientDIProvider>().providesSingleton()
        bind<EnvironmentApiClient>().toProvider<EnvironmentApiClientDIProvider>().providesSingleton()
        bind<UploadApiClient>().toProvider<UploadApiClientDIProvider>().providesSingleton()
        bind<FullTextSearchSpaceControllerApi>()
            .toProvider<FullTextSearchEnvironmentControllerApiProvider>()
            .providesSingleton()
        bind<FullTextSearchV2SpaceControllerApi>()
            .toProvider<FullTextSearchV2AccountControllerApiProvider>()
            .providesSingleton()
        bind<FullTextSearchV2SpaceControllerApi>()
            .toProvider<FullTextSearchV2EnvironmentControllerApiProvider>()
            .providesSingleton()
        // Message, user, secret group key, group and poll APIs are bound by their space
        // interfaces; the providers for secret group key and poll read them from
        // EnvironmentApiClient.
        bind<MessageSpaceControllerApi>().toProvider<MessageControllerApiProvider>()
            .providesSingleton()
        bind<UserSpaceControllerApi>().toProvider<UserEnvironmentControllerApiProvider>()
            .providesSingleton()
        bind<SecretGroupKeyRequestSpaceControllerApi>().toProvider<SecretGroupKeyRequestControllerApiProvider>()
            .providesSingleton()
        bind<GroupSpaceControllerApi>().toProvider<GroupControllerApiProvider>()
            .providesSingleton()
        // Worked path for one API: a request for PollSpaceControllerApi makes Toothpick build
        // PollControllerApiProvider, which first needs EnvironmentApiClient from
        // EnvironmentApiClientDIProvider. Its get() then returns
        // environmentApiClient.pollControllerApi, and that object is kept for later requests in
        // the scope.
        bind<PollSpaceControllerApi>().toProvider<PollControllerApiProvider>().providesSingleton()
        bind<AuthorizationSpaceControllerV2Api>()
            .toProvider<AuthorizationEnvironmentControllerV2ApiProvider>()
            .providesSingleton()
        bind<WorkspaceSpaceControllerApi>()
            .toProvider<WorkspaceControllerApiProvider>()
            .providesSingleton()
        bind<WorkspaceSpaceControllerV2Api>()
            .toProvider<WorkspaceSpaceControllerV2ApiProvider>()
            .providesSingleton()
        bind<WorkspaceControllerV2Api>()
            .toProvider<WorkspaceControllerV2ApiProvider>()
            .providesSingleton()
        bind<InviteSpaceControllerApi>()
            .toProvider<InviteEnvironmentControllerApiProvider>()
            .providesSingleton()
        bind<VcsMessagingSpaceControllerApi>()
            .toProvider<VcsMessagingControllerApiProvider>()
            .providesSingleton()
        bind<FullTextSearchControllerApi>()
            .toProvider<FullTextSearchAccountControllerApiProvider>()
            .providesSingleton()
        bind<UserControllerApi>().toProvider<UserAccountControllerApiProvider>()
            .providesSingleton()
        // The session API is read from AccountApiClient rather than EnvironmentApiClient, so it
        // follows whichever account client the scope holds.
        bind<SessionControllerApi>()
            .toProvider<SessionControllerApiForAccountProvider>()
            .providesSingleton()
        bind<AccountControllerApi>().toProvider<AccountControllerApiProvider>().providesSingleton()
        bind<AccountSettingsControllerApi>()
            .toProvider<AccountSettingsAccountControllerApiProvider>()
            .providesSingleton()
        bind<VerificationCodeControllerApi>()
            .toProvider<VerificationCodeControllerApiProvider>()
            .providesSingleton()
        bind<AuthorizationControllerV2Api>()
            .toProvider<AuthorizationAccountControllerV2WithAuthApiProvider>()
            .providesSingleton()
        bind<InviteControllerApi>()
            .toProvider<InviteAccountControllerWithAuthApiProvider>()
            .providesSingleton()
        bind<ContactControllerApi>()
            .toProvider<ContactControllerApiProvider>()
            .providesSingleton()
        bind<TfaControllerApi>()
            .toProvider<TfaControllerApiProvider>()
            .providesSingleton()
        bind<FileUploadControllerApi>()
            .toProvider<FileUploadControllerApiProvider>()
            .providesSingleton()
        bind<ImageUploadControllerApi>()
            .toProvider<ImageUploadControllerApiProvider>()
            .providesSingleton()
        bind<VcsCallEntryControllerApi>()
            .toProvider<VcsCallEntryAccountControllerApiProvider>()
            .providesSingleton()
    }
}
