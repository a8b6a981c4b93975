package com.selvevik.data.globalspace.members

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.apis.InviteControllerApi
import com.selvevik.network.api.models.InviteViaEmailRequest
import com.selvevik.network.api.models.PhonesRequest
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import toothpick.InjectConstructor

/**
 * Implementation of the [GlobalspaceMembersRepository] interface.
 * This class is responsible for managing global space members, including inviting users by email,
 * fetching user information, and managing phone numbers in the whitelist. It interacts with APIs
 * and local database sources to provide the required functionalities.
 *
 * @property environment Provides environment-specific data such as the current account ID.
 * @property inviteControllerApi API for managing invitations and whitelist operations.
 * @property chatsPicker Used to retrieve tracked chat states.
 * @property userPicker Used to retrieve user information based on criteria.
 * @property accountUserCrossRefDao DAO for managing relationships between accounts and users in the local database.
 */
@InjectConstructor
internal class GlobalspaceMembersRepositoryImpl(
    private val environment: Environment,
    private val inviteControllerApi: InviteControllerApi,
    private val chatsPicker: ChatsPicker,
    private val userPicker: UserPicker,
    private val accountUserCrossRefDao: AccountUserCrossRefDao
) : GlobalspaceMembersRepository {

    /**
     * Invites users to the global space by their email addresses.
     * This method sends a request to the invite control API to add the specified email addresses
     * to the global space.
     *
     * @param emails A list of email addresses to invite.
     * @return A [Completable] indicating the completion of the invitation process.
     */
    override fun inviteToGlobalspaceByEmails(emails: List<String>): Completable {
        val body = InviteViaEmailRequest(
            emails = emails
        )
        // The request runs on each subscription, and an exception from the API call becomes
        // onError of the Completable.
        return rxCompletable {
            withContext(Dispatchers.IO) { inviteControllerApi.inviteToChat(body) }
        }
    }

    /**
     * Retrieves a flow of users who are either in the user's contacts or have P2P chat interactions.
     * This method combines data from chat interactions and the account-user cross-reference database
     * to provide a filtered list of users, excluding the current account and duplicates.
     *
     * @return A [Flow] of a list of [User] objects representing users in contacts or P2P interactions.
     */
    override val usersInContactsOrP2P: Flow<List<User>> get() {
        val p2pContactsFlow = chatsPicker.pickTrackedChatsState()
            .map {
                // Non-P2P chats pass this filter but are dropped by mapNotNull below, since only
                // P2P chats have an opponent.
                it
                    .filter { chatState ->
                        with(chatState) {
                            // A chat whose history was cleared still counts as an interaction,
                            // even when lastMessage is now null.
                            val disposableClearedChat = lastMessageBeforeClearHistory != null
                            // Chats with any message history, except hidden P2P chats
                            (lastMessage != null || disposableClearedChat) && (chat as? P2P)?.hidden != true
                        }
                    }
                    .mapNotNull { chatState -> (chatState.chat as? P2P)?.opponent }
            }

        // flatMapLatest cancels the previous user lookup whenever the registered-contact list
        // changes, so results from an outdated list are never emitted.
        val contactsInAppFlow = accountUserCrossRefDao.getRegisteredContacts(environment.accountId.value)
            .flatMapLatest { userPicker.pickByAccountUsers(it) }

        // combine emits only after both sources have emitted at least once, then re-emits on every
        // change of either. P2P opponents come first, so distinctBy keeps the P2P copy of a user
        // who is also a contact. For example, P2P [A, B] and contacts [B, C] give [A, B, C], with
        // B taken from the P2P list. The current account is dropped even if it appears in either
        // list.
        return combine(p2pContactsFlow, contactsInAppFlow) { p2pContacts, contactsInApp ->
            (p2pContacts + contactsInApp)
                .filter { it.id != environment.accountId }
                .distinctBy { it.id }
        }
    }

    /**
     * Adds a single phone number to the whitelist.
     *
     * @param phone The phone number to add to the whitelist.
     */
    override suspend fun addPhoneToWhiteList(phone: Long) = withContext(Dispatchers.IO) {
        // A single phone is wrapped in a one-element list so it goes through the same batch
        // endpoint.
        val body = PhonesRequest(listOf(phone))
        inviteControllerApi.addPhonesToWhiteList(body)
    }

    /**
     * Adds multiple phone numbers to the whitelist.
     *
     * @param phones A list of phone numbers to add to the whitelist.
     */
    override suspend fun addPhonesToWhiteList(phones: List<Long>) = withContext(Dispatchers.IO) {
        // An empty list is sent as is, without a check.
        val body = PhonesRequest(phones)
        inviteControllerApi.addPhonesToWhiteList(body)
    }
}
