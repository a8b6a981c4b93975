/*
 * Broadcast receiver that clears the message notifications of one chat. The companion builds a
 * PendingIntent carrying a group id and a workspace id. When that intent fires, onReceive reads
 * both ids back and passes them to the remove use case, logging success or failure.
 */
package com.selvevik.featureNotificationMessage.presentation

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.selvevik.common.di.ScopeName
import com.selvevik.featureNotificationMessage.domain.RemoveNotificationsUseCase

import timber.log.Timber

import toothpick.ktp.KTP
import toothpick.ktp.delegate.LazyDelegateProvider

class NotificationClearReceiver : BroadcastReceiver() {

    private val removeNotificationsUseCase: RemoveNotificationsUseCase by LazyDelegateProvider(RemoveNotificationsUseCase::class.java)

    init {
        // The system creates receivers with the no-arg constructor, so injection must happen here.
        // The use case is made on first use: a receiver may be made before the app's modules are
        // installed (Robolectric makes the manifest's receivers before Application.onCreate).
        KTP.openScope(ScopeName.AppScope).inject(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without extras nothing happens; a missing key reads as 0, since Bundle.getLong defaults
        // to zero.
        intent?.extras?.let { extras ->
            val groupId = extras.getLong(GROUP_ID)
            val workspaceID = extras.getLong(WORKSPACE_ID)
            // Both callbacks only log, so the outcome never reaches whoever sent the broadcast.
            removeNotificationsUseCase.execute(
                RemoveNotificationsUseCase.Request.RemoveChat(groupId, workspaceID),
                {
                    Timber.d("Notification messages cleared for group: $groupId" + " in $workspaceID")
                },
                {
                    Timber.d("Notification message clear exception: ${it.message}")
                }
            )
        }
    }

    companion object {
        private fun getClearNotificationsIntent(
            context: Context,
            groupId: Long,
            workspace: Long
        ): Intent {
            return Intent(context, NotificationClearReceiver::class.java)
                .apply {
                    putExtra(GROUP_ID, groupId)
                    putExtra(WORKSPACE_ID, workspace)
                }
        }

        fun getClearNotificationIntent(
            context: Context,
            groupId: Long,
            workspace: Long
        ): PendingIntent {
            // The request code is the group id cut to Int, so each group gets its own
            // PendingIntent. A second call for group 7 reuses it, and FLAG_UPDATE_CURRENT swaps in
            // the new workspace id.
            return PendingIntent.getBroadcast(
                context,
                groupId.toInt(),
                getClearNotificationsIntent(context, groupId, workspace),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * onReceive reads the extras with the same keys the intent builder writes, so both sides
         * must use these constants.
         */
        private const val GROUP_ID = "groupId"
        private const val WORKSPACE_ID = "WorkspaceId"
    }
}
