/*
 * Builds PendingIntents that open MainActivity on a given chat or chat state, start it with no
 * extras, or open CallActivity with MainActivity below it in the back stack. Every intent uses
 * FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE. When a matching PendingIntent already exists, its
 * extras are replaced and the receiver cannot change them. The request code decides which
 * PendingIntents count as separate.
 */
package com.selvevik.chat.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.setup.MainActivity
import com.selvevik.ui.calls.screen.CallActivity
import com.selvevik.ui.intent.chat.setupOpenChat
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import toothpick.InjectConstructor

@InjectConstructor
class ScreenIntentsProviderImpl(
    private val context: Context
) : ScreenIntentsProvider {

    /**
     * The request code is the hash of a prefixed string, so each chat id gets its own
     * PendingIntent and does not overwrite another chat's extras. The "chat_id_" and
     * "chat_state_id_" prefixes keep a chat id and a chat state id with the same text apart.
     */
    override fun getChatIntent(environment: Environment, chatId: ChatId): PendingIntent {
        val chatIntent = Intent(context, MainActivity::class.java).setupOpenChat(environment, chatId)
        return PendingIntent.getActivity(
            context,
            "chat_id_${chatId}".hashCode(),
            chatIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getChatIntent(environment: Environment, chatStateId: ChatStateId): PendingIntent {
        val chatIntent = Intent(context, MainActivity::class.java).setupOpenChat(environment, chatStateId)
        return PendingIntent.getActivity(
            context,
            "chat_state_id_${chatStateId}".hashCode(),
            chatIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The fixed request code 0 means each call reuses and updates the same launch PendingIntent.
     */
    override fun getDefaultLaunchIntent(): PendingIntent {
        val launchIntent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getCallIntent(
        requestCode: Int,
        environment: Environment,
        callId: CallId,
        autoJoin: Boolean
    ): PendingIntent {
        // autoStart is always false here. Only autoJoin comes from the caller, and the caller also
        // supplies requestCode.
        val callIntent = CallActivity.getIntent(
            context = context,
            environment = environment,
            callId = callId,
            autoStart = false,
            autoJoin = autoJoin
        )

        // MainActivity is added first, so it sits beneath CallActivity and leaving the call
        // returns to it. The flags exclude FLAG_NO_CREATE, the case in which this lookup can
        // return null, which the !! relies on.
        return TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, MainActivity::class.java))
            .addNextIntent(callIntent)
            .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }

    override fun getCallIntent(
        requestCode: Int,
        environment: Environment,
        chatStateId: ChatStateId,
        autoJoin: Boolean
    ): PendingIntent {
        // This works like the CallId overload, but the call is named by a chat state id.
        val callIntent = CallActivity.getIntent(
            context = context,
            environment = environment,
            chatStateId = chatStateId,
            autoStart = false,
            autoJoin = autoJoin
        )

        // The same two-activity stack is built. Callers must pass distinct request codes to keep
        // separate call notifications from sharing one PendingIntent.
        return TaskStackBuilder.create(context)
            .addNextIntent(Intent(context, MainActivity::class.java))
            .addNextIntent(callIntent)
            .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
    }
}
