package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MigrateMessageRequestWrapperOfSendMultimediaRequest(
  /**
   * Time when the message was created
   */
  @Json(name = "creationTime")
  public var creationTime: Long,
  @Json(name = "multimedia")
  public var multimedia: List<MessageMultimedia>,
  /**
   * Identifier for the sender
   */
  @Json(name = "userId")
  public var userId: Long,
  /**
   * Identifier of a workspace
   */
  @Json(name = "workspaceId")
  public var workspaceId: Long,
  /**
   * Client identifier to associate with a message
   */
  @Json(name = "clientRandomId")
  public var clientRandomId: Long? = null,
  @Json(name = "entities")
  public var entities: List<MessageEntity>? = null,
  /**
   * Unique identifier of a Group
   */
  @Json(name = "groupId")
  public var groupId: Long? = null,
  /**
   * Text message body
   */
  @Json(name = "message")
  public var message: String? = null,
  /**
   * Identifier of a receiver
   */
  @Json(name = "peerId")
  public var peerId: Long? = null,
  /**
   * Set this to the message identifier that you are replying to
   */
  @Json(name = "replyMsgId")
  public var replyMsgId: Long? = null,
)
