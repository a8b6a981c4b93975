/*
 * Drives the signed-up program through whole chat scenarios against the messenger server, with
 * other accounts acting as plain HTTP clients whose SSE events are read back. Each test starts the
 * program and signs a user up. It then mixes UI actions (links, clicks, raw touches, recreation)
 * with direct calls to use cases taken from the environment's Toothpick scope. Afterwards it waits
 * on the program's database, use-case flows or shown texts for the effect. The server is started
 * once per process, so each test uses phone numbers of its own. ProgramRunTest ends the process
 * state after each test.
 */
package com.selvevik.domain.chat.messages

import android.content.Intent
import android.content.res.Configuration
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralteno.ui.chat.message.edit.component.input.MessageInputView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.link
import com.selvevik.business.ProgramRun.recreated
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.chat.messages.usecase.GetMessageUseCase
import com.selvevik.domain.chat.messages.usecase.GetPinnedMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.actions.FinishPollUseCase
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendVoteUseCase
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetP2PChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.GetOftenUsedReactionsUseCase
import com.selvevik.domain.reactions.usecases.LoadEmojiUseCase
import com.selvevik.setup.MainActivity
import com.selvevik.ui.chat.ChatViewModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.chat.messages.component.comments.CommentsView
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.invite.channel.InviteToChannelFragment
import com.selvevik.ui.message.component.bot.BotButtonsView
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.text.link.MessageTextLinkActionsDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import messengerserver.MessengerServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The messages area run through the program (its user is the second member) and a first member as a plain client. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runmessages"])
class MessagesRunTest : ProgramRunTest() {

    @Test
    fun `a group's messages, reaction, answer, edit, deletion, poll, pin, typing and mentions pass between the program and the first member, the group stays open turned, and a bot's buttons reach it`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9005550301", "Bea")
        // The account of the global space's active environment is the program's user, whose id
        // serves as a participant and as a mention target below.
        val environment = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment
        val me = environment.accountId.value
        // The environment's scope supplies the DAO, the DB source and the use cases that the steps
        // below call directly.
        val scope = KTP.getTargetEnvironmentScope(environment)
        val ann = ProgramRun.Counterpart("+79005550302", "Ann")
        val chatId = ann.post("api/v1/groups/createGroup", """{"name":"Team","groupType":"GROUP","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        // This waits until SSE has brought the group into the program's database, then maps the
        // server's group id to the local chat state id.
        val chat = ChatStateId(waitFor { runBlocking { scope.getInstance<ChatStateDao>().getChatStateIdByChatId(chatId) } })
        val stored = scope.getInstance<MessagesDBSource>()
        val message = scope.getInstance<GetUserMessageOnceUseCase>()
        val state = scope.getInstance<GetChatStateUseCase>()
        // Where the program keeps a message that SSE brought: its row in the chat's messages.
        fun arrived(id: Long) = InternalMessageId(waitFor { runBlocking { stored.getInternalIdByGlobalIdAndChatStateId(chat.value, id) } })
        fun annSends(json: String) = ann.post("api/v1/messages/sendTextMessage", """{"groupId":$chatId,$json}""").getLong("messageId")
        // ann.event discards events of other types, so an event skipped here cannot be read by a
        // later call.
        fun annSees(type: String, test: (JSONObject) -> Boolean) = generateSequence { ann.event(type) }.first(test)
        // Only the first message of each MESSAGE event is tested; events that do not match are
        // consumed.
        fun sentToAnn(test: (JSONObject) -> Boolean) = generateSequence { ann.event("MESSAGE").getJSONArray("messages").getJSONObject(0) }.first(test)

        // The first member sends three messages, one a reply and one with a mention: they arrive with the unread count.
        val hello = annSends(""""message":"Hello"""")
        val reply = annSends(""""message":"Welcome","replyMsgId":$hello""")
        // The entity covers offset 0, length 3, which is "Bea", and names the program's user.
        val mention = annSends(""""message":"Bea, look","entities":[{"mention":{"offset":0,"length":3,"userId":$me}}]""")
        // Each server id is mapped to its local row, waiting until that message has arrived.
        val (helloId, replyId, mentionId) = listOf(hello, reply, mention).map(::arrived)
        waitFor { runBlocking { state(chat).first().takeIf { it.numberOfUnreadMessagesInChat == 3L } } }
        val replied = runBlocking { message(replyId) }
        // The reply's quoted message resolves to the stored row of the first message.
        assertEquals(helloId, ((replied.repliedMessage as ReferencedMessage.Loaded).message as UserMessage).internalId)
        val mentioned = runBlocking { message(mentionId) }.text!!.formatting.single() as MessageFormatting.Mention.User
        // Offset 0 with length 3 becomes the inclusive range 0..2.
        assertEquals(0..2 to me, mentioned.range to mentioned.user.id.value)

        // The program reacts to one from its quick-reaction row, the first emoji of its emoji data, whose picker lists
        // every category; it answers the mention; an empty message it does not send.
        val row = runBlocking { scope.getInstance<GetOftenUsedReactionsUseCase>()().first() }.map { it.emojiString }
        assertEquals(listOf("👍", "😂", "😮", "😢", "🙏"), row)
        assertEquals(8, runBlocking { scope.getInstance<LoadEmojiUseCase>()().first() }.count { it.emojis.isNotEmpty() })
        // The program reacts to the first message with 👍, the first emoji of the row.
        runBlocking { scope.getInstance<AddReactionUseCase>()(helloId, row.first()) }
        val reacted = annSees("MESSAGE_ADD_REACTION") { it.getLong("messageId") == hello }
        assertEquals(me to "👍", reacted.getLong("userId") to reacted.getString("reaction"))
        val send = scope.getInstance<SendNewMessageUseCase>()
        // The answer is sent as a reply to the mention's local id, and the server reports it to
        // Ann with the mention's server id.
        runBlocking { send(chat, MessageText("Seen it", emptyList()), mentionId) }
        assertEquals(mention, sentToAnn { it.optString("message") == "Seen it" }.getLong("replyMsgId"))
        // An empty text throws before anything is sent; the log count further down relies on this.
        assertThrows(IllegalStateException::class.java) { runBlocking { send(chat, MessageText("", emptyList()), null) } }

        // The first member edits one and deletes another for all: the program's messages follow.
        ann.post("api/v1/messages/updateTextMessage", """{"groupId":$chatId,"messageId":$hello,"message":"Hello, all"}""")
        ann.post("api/v1/messages/deleteMessages", """{"groupId":$chatId,"messages":[$reply]}""")
        // The edit must show both as the new source text and as the edited flag.
        waitFor { runBlocking { message(helloId) }.takeIf { it.text?.sourceText == "Hello, all" && it.state.isEdit } }
        // A message deleted for all is read back as a DeletedMessage.
        waitFor { runBlocking { scope.getInstance<GetMessageUseCase>()(replyId).first() as? DeletedMessage } }

        // A poll made by the program, voted on by both, closed by the program.
        runBlocking { send(chat, NewPoll("Lunch?", listOf("Yes", "No"), false, NewPoll.AutoComplete.Disabled)) }
        val poll = sentToAnn { it.has("poll") }
        val pollId = arrived(poll.getLong("id"))
        // The program votes for option 0, "Yes"; Ann votes for option index 1, "No", by its server
        // id.
        runBlocking { scope.getInstance<SendVoteUseCase>()(pollId, listOf(0)) }
        val no = poll.getJSONObject("poll").getJSONArray("options").getJSONObject(1).getLong("id")
        ann.post("api/v1/polls/vote", """{"groupId":$chatId,"messageId":${poll.getLong("id")},"pollId":${poll.getLong("pollId")},"options":[$no]}""")
        // Both votes have arrived once the program's poll counts 2 voters.
        waitFor { runBlocking { message(pollId) }.poll!!.state.value.takeIf { it.numberOfVoters == 2L } }
        runBlocking { scope.getInstance<FinishPollUseCase>()(pollId) }
        assertEquals(2, ann.event("POLL_FINISH").getJSONObject("pollStatistics").getLong("uniqueVotersCount"))
        val closed: Poll = runBlocking { message(pollId) }.poll!!
        // After closing, the poll is completed with one voter for each option.
        assertEquals(true to listOf(1L, 1L), closed.isCompleted to closed.state.value.options.map { it.numberOfVoters })

        // The program pins one: it shows in its pinned list and reaches the first member.
        runBlocking { scope.getInstance<PinMessagesUseCase>()(chat, setOf(helloId)) }
        // Waiting for Ann's pin event first means the program's pinned list is checked only after
        // the pin has reached the server.
        ann.event("MESSAGE_PIN")
        val pinned = scope.getInstance<GetPinnedMessagesUseCase>()
        waitFor { runBlocking { pinned(chat).first() }.takeIf { pins -> pins.map { it.userMessage.internalId } == listOf(helloId) } }

        // The first member types: the program's chat state shows who.
        ann.post("api/v1/messages/typing", """{"groupId":$chatId}""")
        val typing = waitFor { (runBlocking { state(chat).first() }.typingState.value as? TypingState.Typing)?.users?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(ann.id), typing.map { it.id.value })
        // Of the program's text messages only the answer reached the stand-in.
        assertEquals(1, MessengerServer.recentLog.count { "sendTextMessage user=$me" in it })

        // The group's chat screen offers mentions of the whole group.
        val router = scope.getInstance<AppScreenRouter>()
        router.openChat(chat)
        main.screen("ChatFragment")
        // This waits until the input view of the open chat has mentions enabled.
        waitFor { main.window.decorView.descendants().filterIsInstance<MessageInputView>().firstOrNull { it.chatMentionsEnabled } }

        // Turned with a line of the first member's on screen, the activity is recreated: the group stays open, served the same
        // view model by its scope.
        fun chatViewModel(activity: MainActivity) = activity.screen("ChatFragment").let { chat ->
            KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.ActivityViewModelScope(activity.viewModelStore))
                .openSubScope(ScopeName.ChatScope.makeUniqueFor(chat.viewModelStore)).getInstance<ChatViewModel>()
        }
        // Waits for a shown TextView in the message list whose text is exactly the given one.
        fun MainActivity.shows(text: String) = waitFor { view("rvMessages").descendants().firstOrNull { it.isShown && it is TextView && it.text.toString() == text } }
        annSends(""""message":"Off to lunch"""")
        main.shows("Off to lunch")
        // The chat's view model is found through scopes named by the activity's and the fragment's
        // viewModelStore. It comes back the same only if those stores, and so the scopes, survive
        // the recreation.
        val before = chatViewModel(main)
        val turned = main.recreated { orientation = Configuration.ORIENTATION_LANDSCAPE }
        assertSame(before, chatViewModel(turned))
        turned.shows("Off to lunch")

        // A bot's empty chat offers the start button, which sends /start; of the buttons of its answer, the one pressed reaches it.
        System.setProperty("messenger.server.bots", "79005550303")
        val bot = ProgramRun.Counterpart("+79005550303", "Helper")
        // This waits until the program holds the P2P chat with the bot, then opens it.
        router.openChat(waitFor { runBlocking { scope.getInstance<GetP2PChatStateUseCase>()(UserId(bot.id)).first() } }.id)
        turned.click("buttonStart")
        // The start button's message is the first MESSAGE event the bot receives.
        val start = bot.event("MESSAGE").getJSONArray("messages").getJSONObject(0)
        assertEquals("/start", start.getString("message"))
        // Only the second button has a callbackMessage, and its text is what the program is
        // expected to send when that button is pressed.
        val buttons = """[{"id":1,"label":"Yes","callbackData":"y"},{"id":2,"label":"No","callbackMessage":"No, thanks","callbackData":"n"}]"""
        bot.post("botapi/v1/messages/sendTextMessage/-1/${start.getLong("groupId")}", """{"message":"Agree?","clientRandomId":5,"buttonsMarkup":{"inlineMessageButtons":$buttons}}""")
        val shown = waitFor { turned.window.decorView.descendants().filterIsInstance<BotButtonsView>().firstOrNull { it.isShown && it.height > 0 } }
        // A tap on the lower of the two.
        val now = SystemClock.uptimeMillis()
        // The touch lands 20 px inside the left padding and at three quarters of the view's
        // height, which is in the bottom half where the lower button is.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { shown.dispatchTouchEvent(MotionEvent.obtain(now, now, it, shown.paddingLeft + 20f, shown.height * 0.75f, 0)) }
        // Earlier bot messages are skipped until one carries the pressed button's metadata.
        val pressed = generateSequence { bot.event("MESSAGE").getJSONArray("messages").getJSONObject(0) }.first { it.has("metadata") }
        // The reply's text is the pressed button's callbackMessage, and selectedButton names its
        // id, 2.
        assertEquals("No, thanks" to 2L, pressed.getString("message") to pressed.getJSONObject("metadata").getJSONObject("selectedButton").getLong("id"))
    }

    @Test
    fun `a chat opened from the list shows its history page by page, is emptied by a clear, and a new secret chat shows its first messages`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9005550313", "Bel")
        val environment = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment
        val scope = KTP.getTargetEnvironmentScope(environment)
        val ann = ProgramRun.Counterpart("+79005550314", "Ann")
        (1..40).forEach { ann.post("api/v1/messages/sendTextMessage", """{"message":"Line $it","peerId":${environment.accountId.value}}""") }
        // Only message texts that start with "Line" or "Note" are kept, so dates and other labels
        // do not count.
        fun shown() = main.view("rvMessages").descendants().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
            .filter { it.startsWith("Line") || it.startsWith("Note") }

        // Its history not stored yet, the chat opens on its latest page; scrolling up loads the older ones.
        val p2p = main.openChat { it is ChatUIModel.P2P }
        waitFor { shown().takeIf { "Line 40" in it } }
        // The scroll to position 0 is repeated on every poll, since each older page loads only
        // after the list reaches its top again.
        waitFor { (main.view("rvMessages") as RecyclerView).scrollToPosition(0); shown().takeIf { "Line 1" in it } }

        // Cleared for me, the open chat is empty; a new message shows alone.
        runBlocking { scope.getInstance<ClearChatHistoryOnlyForMeUseCase>()(p2p.chatStateId) }
        waitFor { shown().takeIf { it.isEmpty() } }
        ann.post("api/v1/messages/sendTextMessage", """{"message":"Note","peerId":${environment.accountId.value}}""")
        // After the clear, the new message must be the only one shown.
        waitFor { shown().takeIf { it == listOf("Note") } }

        // A tap on a link whose text is not its address opens the address.
        val card = "https://cards.example/pia"
        // The textUrl entity covers all ten characters of "Pia's card", so the shown text differs
        // from the address it opens.
        val entities = """[{"textUrl":{"offset":0,"length":10,"url":"$card"}}]"""
        ann.post("api/v1/messages/sendTextMessage", """{"message":"Pia's card","peerId":${environment.accountId.value},"entities":$entities}""")
        val link = waitFor { main.view("rvMessages").descendants().firstOrNull { it.isShown && it is TextView && it.text.toString() == "Pia's card" } } as TextView
        val now = SystemClock.uptimeMillis()
        // The touch lands 2 px after the text's left padding, on its first character, at half the
        // view's height.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { link.dispatchTouchEvent(MotionEvent.obtain(now, now, it, link.totalPaddingLeft + 2f, link.height / 2f, 0)) }
        val open = main.string("mobile_formatting_open_link")
        waitFor { main.sheet(MessageTextLinkActionsDialog::class.java).descendants().firstOrNull { it is TextView && it.text == open } }.performClick()
        // The activity started to view the link carries the card's address, not the text shown.
        assertEquals(card, waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }.dataString)

        // A new secret chat's first and second messages are sent and shown.
        runBlocking { scope.getInstance<CreateSecretP2PUseCase>()(UserId(ann.id)) }
        // Back returns to the chat list, where the new secret chat is then picked.
        main.onBackPressedDispatcher.onBackPressed()
        main.openChat { it is ChatUIModel.SecretP2P }
        val input = main.view("inputMessageText").let { it as? EditText ?: it.descendants().filterIsInstance<EditText>().first() }
        for (note in listOf("Note 1", "Note 2")) {
            // The button takes one click in half a second.
            Thread.sleep(600)
            main.type("inputMessageText", note)
            main.view("buttonSend").performClick()
            // Each note counts as sent once it shows in the list and the input has been cleared.
            waitFor { shown().takeIf { note in it && input.text.isEmpty() } }
        }
        // Both secret messages must reach the server as sendEncrypted calls from this account, and
        // exactly two of them.
        waitFor { MessengerServer.recentLog.count { "sendEncrypted user=${environment.accountId.value}" in it }.takeIf { it == 2 } }
    }

    @Test
    fun `a quote of a line not loaded yet brings it, a channel joined by its link shows its posts, an edit and a post's comments, and public chats and App news show toolbar and posts before joining`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9005550305", "Bo")
        // The program's user id, which Ann adds to the history group further down.
        val me = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.accountId.value
        val ann = ProgramRun.Counterpart("+79005550306", "Ann")
        fun send(chat: Long, text: String, more: String = "") =
            ann.post("api/v1/messages/sendTextMessage", """{"groupId":$chat,"message":"$text"$more}""").getLong("messageId")
        fun create(json: String) = ann.post("api/v1/groups/createGroup", json).getLong("groupId")
        // The list's texts but a quote's.
        fun shown() = main.view("rvMessages").descendants()
            .filter { view -> view.isShown && view is TextView && generateSequence(view.parent) { it.parent }.none { it is RepliedMessageView } }
            .map { (it as TextView).text.toString() }

        // A group's history written before the program's user is added: its last line quotes the first, and a tap on the quote brings it.
        val group = create("""{"name":"History","groupType":"GROUP","visible":false}""")
        val first = (1..70).map { send(group, "Line $it") }.first()
        send(group, "Answer", ""","replyMsgId":$first""")
        ann.post("api/v1/groups/addUsers", """{"groupId":$group,"users":[$me]}""")
        main.openChat { it is ChatUIModel.Group }
        // A tap on the shown quote has to load the quoted line and bring it into view.
        waitFor { main.view("rvMessages").descendants().firstOrNull { it is RepliedMessageView && it.isShown } }.performClick()
        waitFor { shown().takeIf { "Line 1" in it } }
        main.onBackPressedDispatcher.onBackPressed()

        // A channel's posts, the last with a comment, joined by its invite link: the posts show, an edit follows, the comments open.
        val channel = create("""{"name":"News","groupType":"INFO_CHANNEL","visible":false,"channelOptions":{"commentsEnabled":true}}""")
        // Thirty posts are written; the last one gets the comment group.
        val post = (1..30).map { send(channel, "Post $it") }.last()
        // A comment group is created for the last post, and Comment 1 is sent into it.
        send(ann.post("api/v1/groups/createCommentGroup", """{"originGroupId":$channel,"sourceMessageId":$post}""").getLong("groupId"), "Comment 1")
        val code = ann.post("api/v1/groups/getGroup", """{"groupId":$channel}""").getString("inviteCode")
        // The web domain comes from the program's own resources, so the invite link has the form
        // the program expects.
        val host = main.string("domain_web")
        main.link("https://$host/group/invite/$code")
        // Reads a TextView by its id name in the invite sheet's view; this is null until the sheet
        // is attached.
        fun sheetView(name: String) = main.supportFragmentManager.fragments.filterIsInstance<InviteToChannelFragment>().firstOrNull()?.view
            ?.findViewById<TextView>(main.resources.getIdentifier(name, "id", main.packageName))
        waitFor { sheetView("name")?.takeIf { it.text == "News" } }
        // Ann alone subscribes to the channel before the program joins.
        waitFor { sheetView("participants")?.takeIf { it.isShown && it.text == "1 subscriber" } }
        sheetView("subscribe")!!.performClick()
        // Subscribing leaves the sheet and opens the channel's chat.
        main.screen("ChatFragment")
        waitFor { shown().takeIf { "Post 30" in it } }
        ann.post("api/v1/messages/updateTextMessage", """{"groupId":$channel,"messageId":$post,"message":"Post 30, edited"}""")
        waitFor { shown().takeIf { "Post 30, edited" in it } }
        // The last post's comments counter shows one comment, and tapping it opens the comment
        // group.
        waitFor { main.view("rvMessages").descendants().firstOrNull { it is CommentsView && it.isShown && it.text == "1 comment" } }.performClick()
        waitFor { shown().takeIf { "Comment 1" in it } }

        // Not joined yet, a public channel and a public group opened by their chat links, and the news channel opened from App
        // news, show their toolbar (name, Back) and posts; Subscribe or Join joins, and the posts stay.
        fun id(name: String) = main.resources.getIdentifier(name, "id", main.packageName)
        // Checks the preview of a chat not yet joined: the toolbar shows the name and Back, and
        // the post is shown. It then joins through the button and waits until the button is gone
        // while the post is still shown.
        fun preview(toolbar: String, name: String, post: String, button: String) {
            waitFor { main.view(toolbar).takeIf { it.findViewById<TextView>(id("toolbarTitle")).text == name && it.findViewById<View>(id("buttonBack")).isShown } }
            waitFor { shown().takeIf { post in it } }
            main.click(button)
            waitFor { shown().takeIf { post in it && main.window.decorView.findViewById<View>(id(button))?.isShown != true } }
        }
        // A public channel with one post is created and opened by its /im/home link.
        main.link("https://$host/im/home/${create("""{"name":"Open news","groupType":"INFO_CHANNEL","visible":true}""").also { send(it, "Open post") }}")
        preview("channelToolbar", "Open news", "Open post", "buttonSubscribe")
        main.link("https://$host/im/home/${create("""{"name":"Club","groupType":"GROUP","visible":true}""").also { send(it, "Club line") }}")
        preview("groupToolbar", "Club", "Club line", "buttonJoin")
        // The App news screen is opened through the router on the activity's UI thread.
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openAppNews() }
        main.click("goToChannel")
        preview("channelToolbar", "App news", "What is new in the app is posted here", "buttonSubscribe")
    }

    /** Opens the first chat of the chat list that [test] picks, as a tap on its row does. */
    private fun MainActivity.openChat(test: (ChatUIModel) -> Boolean): ChatStateUIModel {
        // The chat list is taken to be the first RecyclerView whose adapter is a
        // ListDelegationAdapter.
        val rows = waitFor { window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ListDelegationAdapter<*> } }
        val adapter = rows.adapter as ListDelegationAdapter<*>
        // This waits until a row holding a chat that the test accepts has appeared in the adapter.
        val row = waitFor { (0 until adapter.itemCount).firstOrNull { (adapter.getItemByPosition(it) as? ChatStateUIModel)?.chat?.let(test) == true } }
        // Scrolling first lets the row get a bound view holder, so the click has a view to land
        // on.
        rows.scrollToPosition(row)
        waitFor { rows.findViewHolderForAdapterPosition(row) }.itemView.performClick()
        screen("ChatFragment")
        // The row's model is read again after the click; the chat screen opened for it has already
        // been waited for.
        return adapter.getItemByPosition(row) as ChatStateUIModel
    }
}
