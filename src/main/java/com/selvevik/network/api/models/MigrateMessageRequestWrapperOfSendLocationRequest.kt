package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. creationTime, location, userId and workspaceId are
 * required, so a missing or null value fails parsing. The optional ids may be absent, and nothing
 * here requires either groupId or peerId.
 */
@JsonClass(generateAdapter = true)
public data class MigrateMessageRequestWrapperOfSendLocationRequest(
  /**
   * Time when the message was created
   */
  @Json(name = "creationTime")
  public var creationTime: Long,
  @Json(name = "location")
  public var location: MessageMediaLocation,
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
  /**
   * Unique identifier of a Group
   */
  @Json(name = "groupId")
  public var groupId: Long? = null,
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
