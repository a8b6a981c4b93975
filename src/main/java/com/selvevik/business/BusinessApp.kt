/*
 * Boots the process: it configures Toothpick, plants the Timber tree, fills every delegated
 * property from one app-wide scope and sends RxJava's undeliverable errors to the injected
 * exception handler. Only then does it start the long-running trackers. Order matters, because
 * each `by inject()` property is filled only by the `inject(this)` call at the end of
 * injectDependencies. Some trackers are handed the process lifecycle through `setup`. The rest are
 * invoked as functions inside coroutines on that lifecycle's scope, and per-environment work
 * starts whenever the globalspace or workspace manager hands over an active scope.
 */
package com.selvevik.business

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.soltetix.data.sse.processing.SSESupervisorHandler
import com.soltetix.data.sse.processing.sseProcessingAppModule
import com.selvevik.business.di.BusinessAppModule
import com.selvevik.business.logs.ReleaseTree
import com.selvevik.common.RemoteLogger
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.core.di.CoreModule
import com.selvevik.data.account.dataAccountAppModule
import com.selvevik.data.account.contacts.dataAccountContactsAppModule
import com.selvevik.data.account.settings.dataAccountSettingsAppModule
import com.selvevik.data.app.cleaner.dataAppCleanerAppModule
import com.selvevik.data.assets.assetsAppModule
import com.selvevik.data.attachments.dataAttachmentsAppModule
import com.selvevik.data.calls.dataCallAppModule
import com.selvevik.data.calls.history.dataCallsHistoryAppModule
import com.selvevik.data.chat.messages.dataChatMessagesAppModule
import com.selvevik.data.chats.dataChatsAppModule
import com.selvevik.data.chats.calls.dataChatsCallAppModule
import com.selvevik.data.client.properties.dataClientPropertiesAppModule
import com.selvevik.data.contact.dataContactAppModule
import com.selvevik.data.db.app.di.appDBAppModule
import com.selvevik.data.db.environment.di.environmentDBAppModule
import com.selvevik.data.device.files.dataDeviceFilesAppModule
import com.selvevik.data.device.settings.deviceSettingsAppModule
import com.selvevik.data.encryption.dataAppEncryptionModule
import com.selvevik.data.environment.dataEnvironmentAppModule
import com.selvevik.data.environment.GlobalspaceScopeManager
import com.selvevik.data.environment.WorkspaceScopeManager
import com.selvevik.data.environment.cleaner.dataEnvironmentCleanerAppModule
import com.selvevik.data.environment.unread.messages.dataEnvironmentUnreadAppModule
import com.selvevik.data.feature.flag.dataFeatureFlagAppModule
import com.selvevik.data.files.dataFilesAppModule
import com.selvevik.data.files.DownloadingFilesTracker
import com.selvevik.data.files.DownloadingToDeviceTracker
import com.selvevik.data.forceupdate.forceUpdateNetworkDataAppModule
import com.selvevik.data.forceupdate.tracker.ForceUpdateTracker
import com.selvevik.data.link.dataLinkAppModule
import com.selvevik.data.logs.dataLogsAppModule
import com.selvevik.data.logs.trackers.FirebaseMyAccountTracker
import com.selvevik.data.logs.trackers.FirebasePerformanceTracker
import com.selvevik.data.logs.trackers.FirebaseServerTracker
import com.selvevik.data.logs.trackers.SentryMyAccountTracker
import com.selvevik.data.logs.trackers.SentryServerTracker
import com.selvevik.data.messages.dataMessagesAppModule
import com.selvevik.data.messages.encryption.dataAppMessagesEncryptionModule
import com.selvevik.data.messages.sending.dataMessagesSendingAppModule
import com.selvevik.data.network.availability.networkAvailabilityModule
import com.selvevik.data.network.configuration.di.networkConfigurationAppModule
import com.selvevik.data.outdated.server.outdatedServerDataAppModule
import com.selvevik.data.outdated.server.tracker.OutdatedServerTracker
import com.selvevik.data.push.messages.dataPushMessagesAppModule
import com.selvevik.data.push.messages.PushTokensSyncTracker
import com.selvevik.data.push.messages.handler.PushMessageHandlersTracker
import com.selvevik.data.search.dataSpacesForSearchAppModule
import com.selvevik.data.secure.pin.code.securePinCodeAppModule
import com.selvevik.data.secure.pin.code.SecurePinCodeTracker
import com.selvevik.data.select.country.countryDataAppModule
import com.selvevik.data.server.config.dataServerConfigAppModule
import com.selvevik.data.sessions.sessionsAppModule
import com.selvevik.data.setting.session.dataSettingSessionAppModule
import com.selvevik.data.space.dataSelectedSpacesAppModule
import com.selvevik.data.space.dataAccountSpacesAppModule
import com.selvevik.data.space.dataLastSessionStateAppModule
import com.selvevik.data.space.LastSessionStateTracker
import com.selvevik.data.sse.sseAppModule
import com.selvevik.data.storage.management.storageManagementDataAppModule
import com.selvevik.data.sync.time.syncedTimeAppModule
import com.selvevik.data.unavailable.server.unavailableServerDataAppModule
import com.selvevik.data.unavailable.server.tracker.UnavailableServerTracker
import com.selvevik.data.update.app.AppUpdateTracker
import com.selvevik.data.update.app.dataUpdateAppModule
import com.selvevik.data.user.dataUserAppModule
import com.selvevik.data.voice.dataVoiceAppModule
import com.selvevik.data.voice.tracker.VoiceTracker
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.featureNotificationMessage.ChatClearNotificationTracker
import com.selvevik.featureNotificationMessage.clearNotificationAppModule
import com.selvevik.featureNotificationMessage.NotificationMessageModule
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.di.apiAppModule
import com.selvevik.social.data.onboarding.dataClientOnboardingAppModule
import com.selvevik.network.encryption.encryptionModule
import com.selvevik.setup.SSEScopeManager
import com.selvevik.setup.ThemeTracker
import com.selvevik.setup.di.DefaultAppSetupModule
import com.selvevik.ui.calls.uiCallsAppModule
import com.selvevik.ui.calls.notification.ActiveCallNotificationTracker
import com.selvevik.ui.calls.notification.IncomingCallsNotificationTracker
import com.selvevik.ui.chat.messages.uiChatMessagesAppModule
import com.selvevik.ui.events.uiEventsAppModule
import com.selvevik.ui.files.downloading.FileDownloadingNotificationsTracker
import com.selvevik.ui.files.downloading.uiFilesDownloadingAppModule
import com.selvevik.ui.global.snackbar.uiGlobalSnackbarAppModule
import com.selvevik.ui.intent.handler.uiIntentHandlerAppModule
import com.selvevik.ui.messages.sending.notifications.MessagesSendingNotificationsTracker
import com.selvevik.ui.messages.sending.notifications.uiMessagesSendingNotificationsAppModule
import com.selvevik.ui.navigation.navigationAppModule
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.launch
import timber.log.Timber
import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

/**
 * The platform builds the Application through its no-argument constructor, so collaborators arrive
 * as Toothpick delegate properties rather than constructor parameters, and onCreate is the first
 * point where they can be attached.
 */
class BusinessApp : Application() {
    private val environmentRepository: EnvironmentRepository by inject()

    /**
     * Called from both the globalspace loop and the workspace loop in onCreate, each time after
     * that loop has launched its scoped trackers.
     */
    internal val pushTokensSyncTracker: PushTokensSyncTracker by inject()

    /**
     * Runs only while the process lifecycle is at least STARTED, through the repeatOnLifecycle
     * launch in onCreate.
     */
    internal val securePinCodeTracker: SecurePinCodeTracker by inject()

    /**
     * Receives throwables from RxJava's global error hook; the hook's lambda reads this property
     * when an error arrives, not when the hook is installed.
     */
    private val crashHandler: ExceptionHandler by inject()

    private val appUpdateTracker: AppUpdateTracker by inject()

    private val incomingCallsNotificationTracker: IncomingCallsNotificationTracker by inject()

    private val activeCallsNotificationTracker: ActiveCallNotificationTracker by inject()

    private val forceUpdateTracker: ForceUpdateTracker by inject()

    private val outdatedServerTracker: OutdatedServerTracker by inject()

    private val unavailableServerTracker: UnavailableServerTracker by inject()

    /**
     * Invoked afresh each time sseScopeManager's repeatOnDemand runs its block.
     */
    internal val sseSupervisorHandler: SSESupervisorHandler by inject()

    private val pushMessageHandlersTracker: PushMessageHandlersTracker by inject()

    private val themeTracker: ThemeTracker by inject()

    private val workspaceScopeManager: WorkspaceScopeManager by inject()

    private val globalspaceScopeManager: GlobalspaceScopeManager by inject()

    /**
     * Used twice in onCreate: first handed the process lifecycle through setup, then asked to run
     * the SSE supervisor on demand.
     */
    internal val sseScopeManager: SSEScopeManager by inject()

    private val firebaseMyAccountTracker: FirebaseMyAccountTracker by inject()

    private val sentryMyAccountTracker: SentryMyAccountTracker by inject()

    private val firebasePerformanceTracker: FirebasePerformanceTracker by inject()

    private val sentryServerTracker: SentryServerTracker by inject()

    private val firebaseServerTracker: FirebaseServerTracker by inject()

    private val remoteLogger: RemoteLogger by inject()

    private val lastSessionStateTracker: LastSessionStateTracker by inject()

    private val chatClearNotificationTracker: ChatClearNotificationTracker by inject()

    private val downloadingFilesTracker: DownloadingFilesTracker by inject()

    private val fileDownloadingNotificationsTracker: FileDownloadingNotificationsTracker by inject()

    private val downloadingToDeviceTracker: DownloadingToDeviceTracker by inject()

    private val messagesSendingNotificationsTracker: MessagesSendingNotificationsTracker by inject()

    private val voiceTracker: VoiceTracker by inject()

    /**
     * Started as the very last step of onCreate, after every coroutine has been launched.
     */
    private val networkStateHelper: NetworkStateHelper by inject()

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider starts Firebase from the resources before onCreate; where no
        // provider ran first, this starts it the same way, else it returns the app already there.
        FirebaseApp.initializeApp(this)
        // Must run before any scope is opened, so that the app scope opened next is created under
        // this configuration.
        initToothpick()
        // Planted before injection, so Timber calls made while the object graph is built already
        // reach the tree.
        initLogger()
        // Every step below reads injected properties, so this call has to come before them;
        // reading one earlier would find its delegate still unfilled.
        injectDependencies()
        // Installed after injection so the exception handler it forwards to is already bound.
        setupRxErrorHandler()
        // Loads time-zone data for the ThreeTen backport, which its date-time types depend on.
        AndroidThreeTen.init(this)
        remoteLogger.log("App init")
        // One process-wide lifecycle, shared by every setup call below and by the coroutine scope
        // used next.
        val lifecycle = getLifecycle()
        // These trackers take the lifecycle and observe it themselves; all of them are set up
        // before any coroutine is launched.
        appUpdateTracker.setup(lifecycle)
        sseScopeManager.setup(lifecycle)
        downloadingFilesTracker.setup(lifecycle)
        fileDownloadingNotificationsTracker.setup(lifecycle)
        messagesSendingNotificationsTracker.setup(lifecycle)
        downloadingToDeviceTracker.setup(lifecycle)
        voiceTracker.setup(lifecycle)
        // The process lifecycle's scope uses a SupervisorJob and the main immediate dispatcher, so
        // one failing job does not cancel its siblings. Because the process lifecycle is never
        // destroyed, these jobs live as long as the process does.
        getCoroutineScope().run {
            // Each tracker gets its own coroutine, is invoked as a function and carries
            // ExceptionHandlers.default in its context.
            launch(ExceptionHandlers.default) { incomingCallsNotificationTracker() }
            launch(ExceptionHandlers.default) { activeCallsNotificationTracker() }
            launch(ExceptionHandlers.default) { forceUpdateTracker() }
            launch(ExceptionHandlers.default) { outdatedServerTracker() }
            launch(ExceptionHandlers.default) { unavailableServerTracker() }
            launch(ExceptionHandlers.default) { firebaseMyAccountTracker() }
            launch(ExceptionHandlers.default) { sentryMyAccountTracker() }
            launch(ExceptionHandlers.default) { firebasePerformanceTracker() }
            launch(ExceptionHandlers.default) { sentryServerTracker() }
            launch(ExceptionHandlers.default) { firebaseServerTracker() }
            launch(ExceptionHandlers.default) { pushMessageHandlersTracker() }
            launch(ExceptionHandlers.default) { chatClearNotificationTracker() }
            launch(ExceptionHandlers.default) { lastSessionStateTracker() }
            launch(ExceptionHandlers.default) { themeTracker() }
            // Unlike the trackers above, this launch and the next add no ExceptionHandlers.default
            // to their context. The supervisor handler runs each time the manager's repeatOnDemand
            // runs its block.
            launch { sseScopeManager.repeatOnDemand { sseSupervisorHandler() } }
            launch {
                // repeatOnLifecycle starts the block whenever the process reaches STARTED, meaning
                // an activity is visible, and cancels it when the process drops below that state.
                // It then restarts the block on the next start, and it never returns here, because
                // the process lifecycle is never destroyed.
                getLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) { securePinCodeTracker() }
            }
            launch(ExceptionHandlers.default) {
                // pushTokensSyncTracker is invoked from two separate loops, one per globalspace
                // manager and one per workspace manager. The two runs can overlap. Each loop also
                // runs its environment's trackers; the globalspace has its own ones besides.
                globalspaceScopeManager.repeatOnActiveGlobalspace { scope ->
                    launch(ExceptionHandlers.default) { startSupervisedTrackers(scope) }
                    launch(ExceptionHandlers.default) { superviseScopedTrackers(scope) }
                    // Invoked directly rather than launched, so it runs in the loop's own
                    // coroutine after the two child launches have been issued.
                    pushTokensSyncTracker()
                }
            }
            // Mirrors the globalspace loop for workspaces, minus the supervised trackers.
            launch(ExceptionHandlers.default) {
                // For each active workspace scope, the manager runs this block once with that
                // scope.
                workspaceScopeManager.repeatOnActiveWorkspace { scope ->
                    launch(ExceptionHandlers.default) { superviseScopedTrackers(scope) }
                    pushTokensSyncTracker()
                }
            }
        }
        // Runs outside the coroutine scope, after all the launch calls above have returned.
        networkStateHelper.trackNetworkState()
    }

    private fun initToothpick() {
        // forProduction drops Toothpick's development-time checks, such as cycle detection.
        // preventMultipleRootScopes makes opening a second, unrelated root scope fail, so the app
        // scope stays the single root.
        Toothpick.setConfiguration(Configuration.forProduction().preventMultipleRootScopes())
    }

    private fun initLogger() {
        // This is the only tree planted in this file, so in this class ReleaseTree decides what
        // happens to every Timber call.
        Timber.plant(ReleaseTree())
    }

    private fun injectDependencies() {
        // openScope returns the scope already open under this name if there is one, and otherwise
        // creates it as a root.
        val scope = KTP.openScope(ScopeName.AppScope)
        // Modules come in two shapes. Some are classes built here, two of them taking the
        // application context, and the others are ready-made module values. The final inject(this)
        // fills every delegated property of this class from the scope's bindings.
        scope.installModules(
                DefaultAppSetupModule(context = applicationContext),
                BusinessAppModule(),
                navigationAppModule,
                encryptionModule,
                sessionsAppModule,
                dataSelectedSpacesAppModule,
                dataLastSessionStateAppModule,
                assetsAppModule,
                apiAppModule,
                networkConfigurationAppModule,
                sseAppModule,
                sseProcessingAppModule,
                dataEnvironmentAppModule,
                environmentDBAppModule,
                appDBAppModule,
                dataMessagesAppModule,
                dataChatMessagesAppModule,
                dataDeviceFilesAppModule,
                countryDataAppModule,
                forceUpdateNetworkDataAppModule,
                outdatedServerDataAppModule,
                unavailableServerDataAppModule,
                storageManagementDataAppModule,
                networkAvailabilityModule,
                dataLogsAppModule,
                NotificationMessageModule(),
                dataAccountAppModule,
                dataChatsAppModule,
                dataAccountSpacesAppModule,
                dataAccountSettingsAppModule,
                dataUserAppModule,
                dataEnvironmentUnreadAppModule,
                dataChatsCallAppModule,
                dataCallAppModule,
                dataEnvironmentCleanerAppModule,
                securePinCodeAppModule,
                dataAccountContactsAppModule,
                dataContactAppModule,
                CoreModule(context = applicationContext),
                uiChatMessagesAppModule,
                uiIntentHandlerAppModule,
                uiGlobalSnackbarAppModule,
                uiCallsAppModule,
                dataAppEncryptionModule,
                dataPushMessagesAppModule,
                dataUpdateAppModule,
                dataAppMessagesEncryptionModule,
                uiEventsAppModule,
                dataSettingSessionAppModule,
                clearNotificationAppModule,
                dataClientPropertiesAppModule,
                dataFeatureFlagAppModule,
                dataSpacesForSearchAppModule,
                dataAppCleanerAppModule,
                deviceSettingsAppModule,
                dataFilesAppModule,
                dataAttachmentsAppModule,
                uiFilesDownloadingAppModule,
                dataServerConfigAppModule,
                dataLinkAppModule,
                dataMessagesSendingAppModule,
                uiMessagesSendingNotificationsAppModule,
                dataCallsHistoryAppModule,
                dataVoiceAppModule,
                syncedTimeAppModule,
                dataClientOnboardingAppModule,
        ).inject(this)
    }

    private fun setupRxErrorHandler() {
        // RxJava sends errors that can no longer reach a subscriber to this hook. With no hook
        // set, it rethrows them on the current thread and would bring the app down, so each one is
        // handed to crashHandler instead.
        RxJavaPlugins.setErrorHandler { throwable -> crashHandler.handleException(throwable) }
    }

    /**
     * The process lifecycle reaches STARTED when the first activity starts and falls back, after a
     * short delay, once the last one stops.
     */
    internal fun getLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    /**
     * Fetched once in onCreate and used for all of its launches; onCreate's repeatOnLifecycle call
     * reads getLifecycle again and gets the same lifecycle.
     */
    private fun getCoroutineScope(): LifecycleCoroutineScope = getLifecycle().coroutineScope
}
