/*
 * Handles bot messaging inside one chat through Retrofit. Every method except
 * botSendMessageByPhone addresses the chat through workspaceId and groupId path segments, and the
 * update calls add a messageId segment after them. Read calls return lists of Message, send calls
 * return a SendMessageResponse, and update calls return the Message from the reply. Each suspend
 * function resumes with the decoded body, and any reply that is not successful surfaces as an
 * exception at the call site.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.BotConfirmMessageReadRequest
import com.selvevik.network.api.models.BotDeleteMessagesRequest
import com.selvevik.network.api.models.BotMessagesRequest
import com.selvevik.network.api.models.BotSendFileRequest
import com.selvevik.network.api.models.BotSendMultimediaRequest
import com.selvevik.network.api.models.BotSendTextMessageByPhoneRequest
import com.selvevik.network.api.models.BotSendTextMessageRequest
import com.selvevik.network.api.models.BotUpdateFileMessageRequest
import com.selvevik.network.api.models.BotUpdateMultimediaRequest
import com.selvevik.network.api.models.BotUpdateTextMessageRequest
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.SendMessageResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BotMessageControllerApi {
  /**
   * Confirms reading in the given chat. With a Unit return the reply body is not decoded, so
   * success is known only from the call returning normally.
   */
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/confirm/{workspaceId}/{groupId}")
  suspend fun botConfirmMessageRead(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botConfirmMessageReadRequest: BotConfirmMessageReadRequest): Unit

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/deleteMessages/{workspaceId}/{groupId}")
  suspend fun botDeleteMessages(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botDeleteMessagesRequest: BotDeleteMessagesRequest): Unit

  /**
   * Sends no request body, so the whole unread set comes back as one list. Unlike botGetMessages,
   * there is no request object that could narrow the result.
   */
  @POST("botapi/v1/messages/getAllUnreadMessages/{workspaceId}/{groupId}")
  suspend fun botGetAllUnreadMessages(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long): List<Message>

  /**
   * Uses the same path shape as the unread call, but the BotMessagesRequest body decides which
   * messages are returned.
   */
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/getMessages/{workspaceId}/{groupId}")
  suspend fun botGetMessages(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botMessagesRequest: BotMessagesRequest): List<Message>

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/sendFile/{workspaceId}/{groupId}")
  suspend fun botSendFile(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botSendFileRequest: BotSendFileRequest): SendMessageResponse

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/sendTextMessage/{workspaceId}/{groupId}")
  suspend fun botSendMessage(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botSendTextMessageRequest: BotSendTextMessageRequest): SendMessageResponse

  /**
   * This is the only call here with no path ids; the body picks the recipient. The Authorization
   * header is supplied per call, and if it is null, Retrofit leaves the header out of the request.
   */
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/sendTextMessageByPhone")
  suspend fun botSendMessageByPhone(@Header("Authorization") authorization: String?, @Body botSendTextMessageByPhoneRequest: BotSendTextMessageByPhoneRequest): SendMessageResponse

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/sendMultimedia/{workspaceId}/{groupId}")
  suspend fun botSendMultimedia(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Body botSendMultimediaRequest: BotSendMultimediaRequest): SendMessageResponse

  /**
   * Each update call puts messageId after the chat ids; for example, workspace 3, group 7 and
   * message 42 give updateFile/3/7/42. The reply is decoded into the Message that is returned.
   */
  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/updateFile/{workspaceId}/{groupId}/{messageId}")
  suspend fun botUpdateFile(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Path("messageId") messageId: Long, @Body botUpdateFileMessageRequest: BotUpdateFileMessageRequest): Message

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/updateMultimedia/{workspaceId}/{groupId}/{messageId}")
  suspend fun botUpdateMultimedia(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Path("messageId") messageId: Long, @Body botUpdateMultimediaRequest: BotUpdateMultimediaRequest): Message

  @Headers("Content-Type: application/json")
  @POST("botapi/v1/messages/updateTextMessage/{workspaceId}/{groupId}/{messageId}")
  suspend fun botUpdateTextMessage(@Path("workspaceId") workspaceId: Long, @Path("groupId") groupId: Long, @Path("messageId") messageId: Long, @Body botUpdateTextMessageRequest: BotUpdateTextMessageRequest): Message

}
