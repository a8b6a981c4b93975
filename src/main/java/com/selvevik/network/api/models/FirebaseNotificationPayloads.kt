/*
 * Groups the JSON bodies of several notification kinds that can arrive in one payload object, each
 * under its own key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so a payload may carry any subset of these kinds,
 * including none, and readers must null-check each field before use.
 */
data class FirebaseNotificationPayloads(
  @Json(name = "messageNotification") val messageNotification: MessageNotification? = null,
  @Json(name = "messageDeletedNotification") val messageDeletedNotification: MessageDeletedNotification? = null,
  @Json(name = "messagesDeletedAllNotification") val messagesDeletedAllNotification: MessagesDeletedAllNotification? = null,
  @Json(name = "messageMarkSeenNotification") val messageMarkSeenNotification: MessageMarkSeenNotification? = null,
  @Json(name = "workspaceDeactivatedNotification") val workspaceDeactivatedNotification: WorkspaceDeactivatedNotification? = null,
  @Json(name = "voipNotification") val voipNotification: VoipNotification? = null,
  @Json(name = "secretGroupCreatedNotification") val secretGroupCreatedNotification: SecretGroupCreatedNotification? = null,
  @Json(name = "secretGroupKeyRequestCreatedNotification") val secretGroupKeyRequestCreatedNotification: SecretGroupKeyRequestCreatedNotification? = null,
  @Json(name = "sessionDeletedNotification") val sessionDeletedNotification: SessionDeletedNotification? = null,
)
