/*
 * Declares the Retrofit contract for message operations, one JSON POST under api/v1/messages/ per
 * suspend method. Calls fall into families: the send* calls all decode into SendMessageResponse,
 * the update* calls into Message, and the history calls into List<Message>. Reactions, drafts,
 * pins, typing, screenshots and read confirmations return nothing, so their only outcome is
 * success or a thrown exception. Each method has one @Body model, and the path string, not the
 * Kotlin name, picks the server operation.
 */
package com.selvevik.network.api.apis

import com.selvevik.network.api.models.ConfirmMessageReadRequest
import com.selvevik.network.api.models.DeleteDraftRequest
import com.selvevik.network.api.models.DeleteMessagesRequest
import com.selvevik.network.api.models.HistoryRequest
import com.selvevik.network.api.models.MediaGalleryResponse
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageRequest
import com.selvevik.network.api.models.MessagesAroundRequest
import com.selvevik.network.api.models.MessagesRequest
import com.selvevik.network.api.models.MultiforwardMessagesRequest
import com.selvevik.network.api.models.MultiforwardMessagesResponse
import com.selvevik.network.api.models.PageableRequestGroupRequest
import com.selvevik.network.api.models.PinMessageRequest
import com.selvevik.network.api.models.ReactionRequest
import com.selvevik.network.api.models.ReadPinnedMessageRequest
import com.selvevik.network.api.models.SaveDraftRequest
import com.selvevik.network.api.models.SaveEncryptedDraftRequest
import com.selvevik.network.api.models.ScreenshotRequest
import com.selvevik.network.api.models.SendAudioRequest
import com.selvevik.network.api.models.SendContactRequest
import com.selvevik.network.api.models.SendEncryptedRequest
import com.selvevik.network.api.models.SendFileRequest
import com.selvevik.network.api.models.SendImageRequest
import com.selvevik.network.api.models.SendLocationRequest
import com.selvevik.network.api.models.SendMessageResponse
import com.selvevik.network.api.models.SendMultimediaRequest
import com.selvevik.network.api.models.SendStickerRequest
import com.selvevik.network.api.models.SendTextMessageRequest
import com.selvevik.network.api.models.SendVideoRequest
import com.selvevik.network.api.models.SendVoiceRequest
import com.selvevik.network.api.models.TypingRequest
import com.selvevik.network.api.models.UnpinMessageRequest
import com.selvevik.network.api.models.UpdateAudioRequest
import com.selvevik.network.api.models.UpdateEncryptedRequest
import com.selvevik.network.api.models.UpdateFileRequest
import com.selvevik.network.api.models.UpdateImageRequest
import com.selvevik.network.api.models.UpdateMultimediaRequest
import com.selvevik.network.api.models.UpdateTextMessageRequest
import com.selvevik.network.api.models.UpdateVideoRequest

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Paths are relative with no leading slash, so each is resolved against the path of the base URL
 * the Retrofit instance is built with.
 */
interface MessageSpaceControllerApi {
    /**
     * addReaction and deleteReaction post the same ReactionRequest, and only the path decides
     * whether the reaction is added or removed.
     */
    @POST("api/v1/messages/addReaction")
    @Headers("Content-Type: application/json")
    suspend fun addReaction(@Body reactionRequest: ReactionRequest)

    /**
     * The Kotlin name is confirmMessageRead, but the request goes to confirmMessage; renaming the
     * method leaves the endpoint unchanged.
     */
    @POST("api/v1/messages/confirmMessage")
    @Headers("Content-Type: application/json")
    suspend fun confirmMessageRead(@Body confirmMessageReadRequest: ConfirmMessageReadRequest)

    /**
     * deleteDraft uses its own DeleteDraftRequest, separate from the models used by saveDraft and
     * saveEncryptedDraft.
     */
    @POST("api/v1/messages/deleteDraft")
    @Headers("Content-Type: application/json")
    suspend fun deleteDraft(@Body deleteDraftRequest: DeleteDraftRequest)

    @POST("api/v1/messages/deleteMessages")
    @Headers("Content-Type: application/json")
    suspend fun deleteMessages(@Body deleteMessagesRequest: DeleteMessagesRequest)

    @POST("api/v1/messages/deleteReaction")
    @Headers("Content-Type: application/json")
    suspend fun deleteReaction(@Body reactionRequest: ReactionRequest)

    /**
     * getHistory, getMessages and getMessagesAround all return a JSON array of Message but take
     * different request models, so a request object built for one cannot be passed to another.
     */
    @POST("api/v1/messages/getHistory")
    @Headers("Content-Type: application/json")
    suspend fun getHistory(@Body historyRequest: HistoryRequest): List<Message>

    /**
     * Shares PageableRequestGroupRequest and MediaGalleryResponse with getMediaGallery1 in
     * GroupSpaceControllerApi but posts to the messages path.
     */
    @POST("api/v1/messages/getMediaGallery")
    @Headers("Content-Type: application/json")
    suspend fun getMediaGallery(@Body pageableRequestGroupRequest: PageableRequestGroupRequest): MediaGalleryResponse

    /**
     * Returns a single Message, so a successful reply with an empty body cannot fill the non-null
     * type and makes the call throw.
     */
    @POST("api/v1/messages/getMessage")
    @Headers("Content-Type: application/json")
    suspend fun getMessage(@Body messageRequest: MessageRequest): Message

    @POST("api/v1/messages/getMessages")
    @Headers("Content-Type: application/json")
    suspend fun getMessages(@Body messagesRequest: MessagesRequest): List<Message>

    @POST("api/v1/messages/getMessagesAround")
    @Headers("Content-Type: application/json")
    suspend fun getMessagesAround(@Body messagesAroundRequest: MessagesAroundRequest): List<Message>

    /**
     * Unlike the single-message sends, this call decodes into MultiforwardMessagesResponse rather
     * than SendMessageResponse.
     */
    @POST("api/v1/messages/multiforwardMessages")
    @Headers("Content-Type: application/json")
    suspend fun multiforwardMessages(@Body multiforwardMessagesRequest: MultiforwardMessagesRequest): MultiforwardMessagesResponse

    /**
     * pinMessage and unpinMessage use different request models, PinMessageRequest and
     * UnpinMessageRequest, so they are not a toggle over one body.
     */
    @POST("api/v1/messages/pinMessage")
    @Headers("Content-Type: application/json")
    suspend fun pinMessage(@Body pinMessageRequest: PinMessageRequest)

    @POST("api/v1/messages/readPinnedMessage")
    @Headers("Content-Type: application/json")
    suspend fun readPinnedMessage(@Body readPinnedMessageRequest: ReadPinnedMessageRequest)

    @POST("api/v1/messages/saveDraft")
    @Headers("Content-Type: application/json")
    suspend fun saveDraft(@Body saveDraftRequest: SaveDraftRequest)

    /**
     * Encrypted drafts have their own path and model; a SaveDraftRequest cannot be posted here.
     */
    @POST("api/v1/messages/saveEncryptedDraft")
    @Headers("Content-Type: application/json")
    suspend fun saveEncryptedDraft(@Body saveEncryptedDraftRequest: SaveEncryptedDraftRequest)

    @POST("api/v1/messages/screenshot")
    @Headers("Content-Type: application/json")
    suspend fun screenshot(@Body screenshotRequest: ScreenshotRequest)

    /**
     * Each send* method from here to sendVoice posts a type-specific request but decodes into the
     * same SendMessageResponse, so one handler can process every send result.
     */
    @POST("api/v1/messages/sendAudio")
    @Headers("Content-Type: application/json")
    suspend fun sendAudio(@Body sendAudioRequest: SendAudioRequest): SendMessageResponse

    @POST("api/v1/messages/sendContact")
    @Headers("Content-Type: application/json")
    suspend fun sendContact(@Body sendContactRequest: SendContactRequest): SendMessageResponse

    /**
     * sendEncrypted and updateEncrypted are the encrypted counterparts in the send and update
     * families, each with its own request model.
     */
    @POST("api/v1/messages/sendEncrypted")
    @Headers("Content-Type: application/json")
    suspend fun sendEncrypted(@Body sendEncryptedRequest: SendEncryptedRequest): SendMessageResponse

    @POST("api/v1/messages/sendFile")
    @Headers("Content-Type: application/json")
    suspend fun sendFile(@Body sendFileRequest: SendFileRequest): SendMessageResponse

    @POST("api/v1/messages/sendImage")
    @Headers("Content-Type: application/json")
    suspend fun sendImage(@Body sendImageRequest: SendImageRequest): SendMessageResponse

    @POST("api/v1/messages/sendLocation")
    @Headers("Content-Type: application/json")
    suspend fun sendLocation(@Body sendLocationRequest: SendLocationRequest): SendMessageResponse

    /**
     * The method is named sendMessage, but it posts a SendTextMessageRequest to sendTextMessage,
     * so it covers only text messages; other kinds use their own send* calls.
     */
    @POST("api/v1/messages/sendTextMessage")
    @Headers("Content-Type: application/json")
    suspend fun sendMessage(@Body sendTextMessageRequest: SendTextMessageRequest): SendMessageResponse

    @POST("api/v1/messages/sendMultimedia")
    @Headers("Content-Type: application/json")
    suspend fun sendMultimedia(@Body sendMultimediaRequest: SendMultimediaRequest): SendMessageResponse

    @POST("api/v1/messages/sendSticker")
    @Headers("Content-Type: application/json")
    suspend fun sendSticker(@Body sendStickerRequest: SendStickerRequest): SendMessageResponse

    @POST("api/v1/messages/sendVideo")
    @Headers("Content-Type: application/json")
    suspend fun sendVideo(@Body sendVideoRequest: SendVideoRequest): SendMessageResponse

    @POST("api/v1/messages/sendVoice")
    @Headers("Content-Type: application/json")
    suspend fun sendVoice(@Body sendVoiceRequest: SendVoiceRequest): SendMessageResponse

    /**
     * typing returns nothing, and each call is a separate POST.
     */
    @POST("api/v1/messages/typing")
    @Headers("Content-Type: application/json")
    suspend fun typing(@Body typingRequest: TypingRequest)

    @POST("api/v1/messages/unpinMessage")
    @Headers("Content-Type: application/json")
    suspend fun unpinMessage(@Body unpinMessageRequest: UnpinMessageRequest)

    /**
     * Each update* method from here to the end returns the updated Message instead of
     * SendMessageResponse, so the caller gets the edited message from the reply without fetching
     * it again.
     */
    @POST("api/v1/messages/updateAudio")
    @Headers("Content-Type: application/json")
    suspend fun updateAudio(@Body updateAudioRequest: UpdateAudioRequest): Message

    @POST("api/v1/messages/updateEncrypted")
    @Headers("Content-Type: application/json")
    suspend fun updateEncrypted(@Body updateEncryptedRequest: UpdateEncryptedRequest): Message

    @POST("api/v1/messages/updateFile")
    @Headers("Content-Type: application/json")
    suspend fun updateFile(@Body updateFileRequest: UpdateFileRequest): Message

    @POST("api/v1/messages/updateImage")
    @Headers("Content-Type: application/json")
    suspend fun updateImage(@Body updateImageRequest: UpdateImageRequest): Message

    @POST("api/v1/messages/updateMultimedia")
    @Headers("Content-Type: application/json")
    suspend fun updateMultimedia(@Body updateMultimediaRequest: UpdateMultimediaRequest): Message

    @POST("api/v1/messages/updateTextMessage")
    @Headers("Content-Type: application/json")
    suspend fun updateTextMessage(@Body updateTextMessageRequest: UpdateTextMessageRequest): Message

    @POST("api/v1/messages/updateVideo")
    @Headers("Content-Type: application/json")
    suspend fun updateVideo(@Body updateVideoRequest: UpdateVideoRequest): Message
}
