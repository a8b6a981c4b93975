/*
 * Drives the whole program under Robolectric through ProgramRun. It signs a user up, then trades
 * photos, a file, an avatar and a voice message with a counterpart client that posts to the
 * server's API and reads its events, and finally runs global search on the program's own screen.
 * The nested classes provide device services Robolectric lacks: a media store under
 * MediaStore.AUTHORITY, and shadows that record, measure and play WAV files. The steps must run in
 * this order because each reuses what an earlier one produced: the chat id, the sent message ids
 * and the uploaded avatar.
 */
package com.selvevik.data.files

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.PlaybackParams
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.link
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import com.selvevik.data.avatar.history.dataAvatarHistoryEnvModule
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File.State.RemoteAndLocal
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.device.files.usecase.GetDeviceMediaFilesUseCase
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundCategories.ChatAndUser
import com.selvevik.domain.search.entity.FoundCategories.MessageAndAttachment
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.ui.edit.image.crop.CropImageActivity
import com.selvevik.ui.global.search.GlobalSearchFragment
import com.selvevik.ui.message.component.voice.VoiceView
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.frisbee.R
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The files area run through the program (its user sends, receives, records and searches) and a member as a plain client. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runfiles"], shadows = [FilesRunTest.DevicePlayer::class, FilesRunTest.DeviceRecorder::class, FilesRunTest.DeviceRetriever::class])
class FilesRunTest : ProgramRunTest() {

    @Test
    fun `photos, a file, a voice recorded on the chat screen and an avatar pass between the program and a member, a photo and an avatar are saved to Downloads, and search finds them`() {
        // Registers DeviceMedia under the media store's authority, so the program's gallery
        // queries and its Downloads inserts reach it.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        // main is the activity in which the new account was signed up.
        val main = ProgramRun.signUp(ProgramRun.start(), "9007700101", "Fay")
        // The account's active environment. Its scope holds that environment's DAOs and use cases.
        val environment = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment
        val me = environment.accountId.value
        val scope = KTP.getTargetEnvironmentScope(environment)
        val gideon = ProgramRun.Counterpart("+79007700102", "Gideon")
        // The counterpart's first text opens a chat, and the MESSAGE event it gets back carries
        // that chat's groupId.
        gideon.post("api/v1/messages/sendTextMessage", """{"message":"Here are the plans","peerId":$me}""")
        val chatId = gideon.event("MESSAGE").getJSONArray("messages").getJSONObject(0).getLong("groupId")
        // The program receives the message asynchronously, so the test waits until a chat state
        // exists for that chat.
        val chat = ChatStateId(waitFor { runBlocking { scope.getInstance<ChatStateDao>().getChatStateIdByChatId(chatId) } })
        // Takes the next MESSAGE event the counterpart receives, one per call.
        fun gideonGets() = gideon.event("MESSAGE").getJSONArray("messages").getJSONObject(0)
        fun download(ref: JSONObject) = URL(ref.getString("url")).readBytes()
        // Waits until a message with this server id is stored in the chat, then gives its internal
        // id.
        fun arrived(id: Long) = InternalMessageId(waitFor { runBlocking { scope.getInstance<MessagesDBSource>().getInternalIdByGlobalIdAndChatStateId(chat.value, id) } })
        val message = scope.getInstance<GetUserMessageOnceUseCase>()
        val send = scope.getInstance<SendNewMessageUseCase>()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Writes a blank PNG of the given size. The different sizes are what tell the two photos
        // apart after the round trip.
        fun png(name: String, width: Int, height: Int) = File(dir, name).apply { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", this) }

        // The program attaches two photos picked in the device's gallery as media, as its attach sheet does, and a file, and sends them.
        DeviceMedia.photos += listOf(png("view.png", 40, 30), png("plan.png", 30, 40))
        // Reads the device gallery, which here is DeviceMedia, and flattens its albums into one
        // list of files.
        val picked = KTP.openScope(ScopeName.AppScope).getInstance<GetDeviceMediaFilesUseCase>()().blockingGet().flatMap { it.files }
        // 100 000 random bytes from seed 7, so the content is the same on every run and can be
        // compared byte for byte.
        val report = File(dir, "quarterly report.pdf").apply { writeBytes(Random(7).nextBytes(100_000)) }
        runBlocking {
            // The photos are attached with true and the report with false, which matches the split
            // between multimedia and file messages that the counterpart sees.
            scope.getInstance<AttachFileUseCase>()(chat, picked.map { it.descriptor.localRID }, true)
            scope.getInstance<AttachFileUseCase>()(chat, report.toRID(), false)
            // Sends the attachments with empty text, which produces two messages.
            send(chat, MessageText("", emptyList()), null)
        }
        // The two messages may arrive in either order, so they are keyed by whether they carry
        // multimedia.
        val sent = List(2) { gideonGets() }.associateBy { if (it.has("multimedia")) "photos" else "file" }
        // The member opens the photos and downloads the file, byte for byte as sent.
        val photos = sent.getValue("photos").getJSONArray("multimedia")
        // Downloads and decodes each photo from the link in its resourceRef.
        val opened = List(2) { ImageIO.read(download(photos.getJSONObject(it).getJSONObject("image").getJSONObject("resourceRef")).inputStream()) }
        // The sizes are compared as a set because the photos' order is not fixed.
        assertEquals(setOf(40 to 30, 30 to 40), opened.map { it.width to it.height }.toSet())
        assertArrayEquals(report.readBytes(), download(sent.getValue("file").getJSONObject("media").getJSONObject("file").getJSONObject("resourceRef")))

        // The member forwards the file back: the program downloads it through its own download path.
        gideon.post("api/v1/messages/multiforwardMessages", """{"fromGroupId":$chatId,"recipients":[{"toGroupId":$chatId}],"messageIds":[${sent.getValue("file").getLong("id")}]}""")
        // The forwarded message arrives as a new message whose single file is still remote only.
        val forwarded = runBlocking { message(arrived(gideonGets().getLong("id"))) }.files.single()
        runBlocking { scope.getInstance<DownloadFileUseCase>()(forwarded.state.value.fileStateId) }
        // Waits until the file state becomes RemoteAndLocal, then compares the downloaded bytes
        // with the original.
        assertArrayEquals(report.readBytes(), waitFor { forwarded.state.value as? RemoteAndLocal }.localRID.toFile().readBytes())

        // The program's user opens Edit profile from the own account card (the own user link), picks a gallery photo and crops it:
        // the member sees the cropped photo as the new avatar.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Opening the user link for the account's own id shows the account card as a dialog.
        main.link("https://app.acme.example/user/$me")
        // Clicks the first visible view in the latest dialog that matches pick, waiting until such
        // a view exists.
        fun tap(pick: (View) -> Boolean) = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.descendants()?.firstOrNull { it.isShown && pick(it) } }.performClick()
        tap { it.id == R.id.buttonEdit }
        main.screen("SettingsProfileFragment")
        main.click("buttonUpload")
        tap { (it as? TextView)?.text == main.getString(R.string.mobile_choose_from_gallery) }
        // The first item in the picker's list.
        tap { it.parent is RecyclerView }
        // Cropping runs in an activity started for a result. The test builds that activity itself
        // from the captured intent.
        val crop = waitFor { shadowOf(main).nextStartedActivityForResult }
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        waitFor { cropper.binding.image.drawable }
        cropper.binding.done.performClick()
        // The crop result's uri is a file path, and that file's bytes are what the counterpart
        // must receive.
        val cropped = File(waitFor { shadowOf(cropper).resultIntent?.data }.path!!)
        // Hands the crop result back to main, as the system would.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        // USER_UPDATE events can concern other users, so the first one for this account is used.
        val photo = generateSequence { gideon.event("USER_UPDATE").getJSONObject("user") }.first { it.getLong("id") == me }.getJSONObject("photo")
        assertArrayEquals(cropped.readBytes(), download(photo))
        main.onBackPressedDispatcher.onBackPressed()
        // The program saves the avatar and a photo the member forwards back to the device's Downloads, as PNG images.
        val avatars = scope.openSubScope("avatars").installModules(dataAvatarHistoryEnvModule).getInstance<GetAvatarHistoryUseCase>()
        val saved = waitFor { runBlocking { avatars(UserId(me)).first() }.firstOrNull() }.state.value.fileStateId
        // The photos message is forwarded back so that the program also holds a photo it received.
        gideon.post("api/v1/messages/multiforwardMessages", """{"fromGroupId":$chatId,"recipients":[{"toGroupId":$chatId}],"messageIds":[${sent.getValue("photos").getLong("id")}]}""")
        val received = runBlocking { message(arrived(gideonGets().getLong("id"))) }.media.first().state.value.fileStateId
        // Both files go through DownloadFileToDeviceUseCase, which writes into DeviceMedia.
        listOf(saved, received).forEach { runBlocking { scope.getInstance<DownloadFileToDeviceUseCase>()(it) } }
        // Waits for two Downloads entries whose IS_PENDING is 0, the media-store mark for a file
        // whose writing is finished.
        val downloads = waitFor { DeviceMedia.saved.takeIf { it.size == 2 && it.all { (values) -> values.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0 } } }
        downloads.forEach { (values, file) ->
            assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            // Bytes 1 to 3 of a PNG file are the ASCII letters PNG.
            assertEquals("PNG", String(file.readBytes(), 1, 3))
        }

        // Global search on the program's search screen lists the member, a message and the file under their categories.
        main.click("buttonSearch")
        // The fragment is kept so the test can reach its view model's paged results.
        val search = main.screen("GlobalSearchFragment") as GlobalSearchFragment
        fun found(query: String): List<FoundCategories> {
            main.type("editSearchQuery", query)
            // The screen searches once typing has paused for half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A presenter that ignores UI events and only holds the loaded pages for snapshot()
            // and for indexing.
            val shown = object : PagingDataPresenter<FoundCategories>() {
                override suspend fun presentPagingDataEvent(event: PagingDataEvent<FoundCategories>) = Unit
            }
            // collectLatest starts over with each new search result, and the collection is
            // cancelled once the items have been read.
            val collecting = GlobalScope.launch(Dispatchers.Main) { search.globalSearchCategoryViewModel.all.collectLatest { shown.collectFrom(it.second) } }
            // Scrolling to the end of the first page (people and chats) loads the second (messages and attachments).
            return waitFor { shown.snapshot().items.also { if (it.size == 1) shown[0] }.takeIf { it.size == 2 } }.also { collecting.cancel() }
        }
        // A search for the counterpart's name gives one people-and-chats category that holds only
        // the counterpart's id.
        assertEquals(listOf(gideon.id), found("Gideon").filterIsInstance<ChatAndUser>().single().users.data.map { (it.item as FoundUser.Normal).id.value })
        assertEquals(listOf("Here are the plans"), found("plans").filterIsInstance<MessageAndAttachment>().single().messages.data.map { it.item.text })
        // The file the program sent and the one the member forwarded.
        assertEquals(List(2) { report.name }, found("quarterly").filterIsInstance<MessageAndAttachment>().single().files.data.map { it.item.name })

        // A voice the microphone gives, as a WAV (0.2 s of silence, 0.2 s at half scale), and its waveform in percent of its peak,
        // over the 64 points the program keeps.
        val wav = File(dir, "voice.wav")
        // 3200 16-bit samples take 6400 bytes. The first 1600 are zero, and the rest alternate
        // between +16384 and -16384, half of the 16-bit peak.
        val pcm = ByteBuffer.allocate(6400).order(ByteOrder.LITTLE_ENDIAN).apply { repeat(3200) { putShort(if (it < 1600) 0 else if (it % 2 == 0) 16384 else -16384) } }
        // 8000 samples per second, 16 bits, one channel, signed and little-endian, 3200 frames
        // long.
        AudioSystem.write(AudioInputStream(pcm.array().inputStream(), AudioFormat(8000f, 16, 1, true, false), 3200), AudioFileFormat.Type.WAVE, wav)
        val waveform = List(10) { 0 } + List(10) { 100 } + List(44) { 0 }
        // On the chat screen, with nothing typed, the send button records (the microphone allowed) and the panel's Send sends the
        // take, the WAV as the microphone gave it: the member gets it with its waveform, and a tap on the message plays it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The recorder shadow writes these bytes as the recording when it stops.
        DeviceRecorder.heard = wav.readBytes()
        // Opens the chat through the router instead of through screen taps.
        scope.getInstance<AppScreenRouter>().openChat(chat)
        main.screen("ChatFragment")
        main.click("buttonSend")
        // A take shorter than half a second is dropped.
        Thread.sleep(600)
        main.click("send")
        // Earlier messages may still be waiting in the event stream, so the first one with voice
        // media is taken.
        val take = generateSequence { gideonGets() }.first { it.optJSONObject("media")?.has("voice") == true }
        val taken = take.getJSONObject("media").getJSONObject("voice")
        assertEquals(waveform, taken.getJSONArray("voiceWaveForm").let { points -> List(points.length()) { points.getInt(it) } })
        // The uploaded voice is the WAV byte for byte.
        assertArrayEquals(wav.readBytes(), download(taken.getJSONObject("resourceRef")))
        // The voice stored by the program carries the same waveform that was sent.
        val played = runBlocking { message(arrived(take.getLong("id"))) }.voice!!.also { assertEquals(waveform, it.waveform) }
        // The newest voice is the lowest; its play button is at its top left.
        val row = waitFor { main.view("rvMessages").descendants().filterIsInstance<VoiceView>().filter { it.isShown && it.height > 0 }.maxByOrNull { IntArray(2).apply(it::getLocationInWindow)[1] } }
        val now = SystemClock.uptimeMillis()
        // 30 dp converted to pixels: a point inside the play button, measured from the view's top
        // left.
        val at = 30 * main.resources.displayMetrics.density
        val heard = mutableListOf<Voice.State>()
        // Collects every voice state on the main thread, so a short Playing state is not missed.
        val listening = GlobalScope.launch(Dispatchers.Main) { played.state.collect { heard += it } }
        // A down and an up at the same point and time make a tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at, at, 0)) }
        waitFor { heard.firstOrNull { it is Voice.State.Playing } }
        listening.cancel()
    }

    /** The device's media store: the photos of its gallery, and the files saved to its Downloads with their values. */
    class DeviceMedia : ContentProvider() {
        companion object {
            /**
             * Both lists live in the companion, so the test and the provider instance Robolectric
             * creates share them.
             */
            val photos = mutableListOf<File>()
            /**
             * Each insert appends its values paired with a new cache file. The entry's content id
             * is its 1-based index.
             */
            val saved = mutableListOf<Pair<ContentValues, File>>()
        }

        override fun onCreate() = true

        override fun getType(uri: Uri) = "image/png"

        /**
         * A last path segment of file lists every photo with ids 1..n, thumbnails lists none, and
         * any other uri is one photo chosen by its id.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = MatrixCursor(projection).apply {
            (when (uri.lastPathSegment) { "file" -> photos.indices.map { it + 1L }; "thumbnails" -> emptyList(); else -> listOf(ContentUris.parseId(uri)) }).forEach { id ->
                val photo = photos[id.toInt() - 1]
                val image = ImageIO.read(photo)
                // date_added is set to the id, so later photos get later dates.
                val row = mapOf(
                    "_id" to id, "bucket_id" to 1, "bucket_display_name" to "Camera", "_display_name" to photo.name, "mime_type" to "image/png",
                    "media_type" to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "width" to image.width, "height" to image.height,
                    "_size" to photo.length(), "date_added" to id,
                )
                // Only the requested columns are returned, in the requested order, and a column
                // not in the row map is null.
                addRow(projection!!.map { row[it] })
            }
        }

        /**
         * Synchronized together with update. The new id is the list's size after the add, so the
         * first insert gets 1.
         */
        @Synchronized
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            saved += ContentValues(values) to File(context!!.cacheDir, "download-${saved.size}")
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }

        /**
         * Merges the new values into the entry, for example IS_PENDING 0 once the file is written,
         * and reports one row changed.
         */
        @Synchronized
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            1.also { saved[ContentUris.parseId(uri).toInt() - 1].first.putAll(values) }

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        /**
         * A Downloads uri opens a saved file and any other uri opens a gallery photo, both chosen
         * by 1-based id.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            if ("downloads" in uri.pathSegments) saved[ContentUris.parseId(uri).toInt() - 1].second else photos[ContentUris.parseId(uri).toInt() - 1],
            ParcelFileDescriptor.parseMode(mode),
        )
    }

    /** The device's recorder writes what its microphone heard to its output file (Robolectric's writes none). */
    @Implements(MediaRecorder::class)
    class DeviceRecorder : ShadowMediaRecorder() {
        companion object {
            /**
             * Set by the test before recording starts.
             */
            var heard = ByteArray(0)
        }

        /**
         * After the normal stop, writes heard to the output path, so the program finds a finished
         * recording there.
         */
        @Implementation
        override fun stop() = super.stop().also { File(outputPath).writeBytes(heard) }
    }

    /** The device's media framework reads a WAV file's duration from its header (Robolectric's tells only what a test registered). */
    @Implements(MediaMetadataRetriever::class)
    class DeviceRetriever : ShadowMediaMetadataRetriever() {
        /**
         * Remembered in setDataSource so that the duration can later be read from this file.
         */
        private var file: File? = null

        @Implementation
        override fun setDataSource(context: Context, uri: Uri) = super.setDataSource(context, uri).also { file = File(uri.path!!) }

        /**
         * A value registered with the shadow takes precedence. Otherwise only the duration is
         * answered, computed from the WAV header.
         */
        @Implementation
        override fun extractMetadata(key: Int): String? =
            super.extractMetadata(key) ?: file?.takeIf { key == MediaMetadataRetriever.METADATA_KEY_DURATION }?.let { "${wavMillis(it)}" }
    }

    /** The device's media player plays a WAV file for its length and keeps the playback parameters it is given (Robolectric's knows neither). */
    @Implements(MediaPlayer::class)
    class DevicePlayer : ShadowMediaPlayer() {
        /**
         * Starts with default parameters, and getPlaybackParams returns whatever was last set.
         */
        private var params = PlaybackParams()

        /**
         * Registers the file's length as media info before the normal setDataSource runs.
         */
        @Implementation
        override fun setDataSource(context: Context, uri: Uri) {
            addMediaInfo(DataSource.toDataSource(context, uri), MediaInfo(wavMillis(File(uri.path!!)).toInt(), 0))
            super.setDataSource(context, uri)
        }

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(params: PlaybackParams) = run { this.params = params }
    }
}

/** A WAV file's length in milliseconds, from its header. */
private fun wavMillis(file: File) = AudioSystem.getAudioFileFormat(file).run { frameLength * 1000L / format.frameRate.toLong() }
