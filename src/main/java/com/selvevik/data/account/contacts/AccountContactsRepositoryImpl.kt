/*
 * Exposes the signed-in account's contacts as flows and runs their sync. Every read starts from
 * the contact rows that ContactUserDao holds for environment.accountId. mapToUserContacts attaches
 * the users to those rows, and the result may then be narrowed to registered or unregistered
 * contacts and filtered by a search query. All syncs share one running job, which
 * AccountSyncStateDataSource holds.
 */
package com.selvevik.data.account.contacts

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.contacts.mapper.toDbContact
import com.selvevik.data.account.contacts.source.AccountSyncStateDataSource
import com.selvevik.data.contact.source.ContactDataBookSource
import com.selvevik.data.contact.source.ContactPreferences
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.ContactDao
import com.selvevik.data.db.app.dao.ContactUserDao
import com.selvevik.data.db.app.dao.DeletedContactDao
import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.app.dto.contact.ContactEstablishType
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.account.contacts.AccountContactsRepository
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.Contact
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.apis.ContactControllerApi
import com.selvevik.network.api.models.ImportContact
import com.selvevik.network.api.models.ImportContactsRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import com.selvevik.network.api.models.Contact as ServerContact

/**
 * The account's contacts: the server's list merged with the device book, stored locally and read
 * back with their users.
 */
internal class AccountContactsRepositoryImpl(
    internal val api: ContactControllerApi,
    private val contactUserDao: ContactUserDao,
    internal val contactDao: ContactDao,
    internal val deletedContactDao: DeletedContactDao,
    internal val contactsDataSource: ContactDataBookSource,
    internal val contactPreferences: ContactPreferences,
    internal val environment: Environment,
    private val accountSyncStateDataSource: AccountSyncStateDataSource,
    internal val userPicker: UserPicker,
    internal val exceptionHandler: ExceptionHandler,
    appDB: AppDB,
    internal val userDBSource: UserDBSource,
) : AccountContactsRepository {

    /**
     * flatMapLatest stops following the users of the previous rows whenever the rows change, so
     * only the latest row list is followed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getContacts(): Flow<List<Contact>> =
        contactUserDao.getContactUsers(environment.accountId.value).flatMapLatest { mapToUserContacts(it) }

    /**
     * combine filters again whenever either the contacts or the query emits, using the latest of
     * each, and it emits nothing until both have emitted once.
     */
    override fun getContacts(searchQuery: Flow<String>): Flow<List<Contact>> = getContacts().search(searchQuery)

    /**
     * Each collection collects a fresh getContacts() flow, so the registered and unregistered
     * lists do not share one upstream.
     */
    override fun getRegisterContact(): Flow<List<RegisterContact>> = RegisterContactsFlow(getContacts())

    override fun getRegisterContact(searchQuery: Flow<String>): Flow<List<RegisterContact>> =
        getRegisterContact().search(searchQuery)

    override fun getUnRegisterContact(): Flow<List<UnregisterContact>> = UnregisterContactsFlow(getContacts())

    override fun getUnRegisterContact(searchQuery: Flow<String>): Flow<List<UnregisterContact>> =
        getUnRegisterContact().search(searchQuery)

    /**
     * The only difference from syncChangedContacts is the 0 passed in place of the last update
     * time stored in contactPreferences.
     */
    override suspend fun syncAllContacts() = syncContacts(lastUpdate = 0L)

    override suspend fun syncChangedContacts() =
        syncContacts(lastUpdate = contactPreferences.getLastUpdate(environment.getAccountEnvironment()))

    override suspend fun addToContacts(user: User) = addToContactsBody(user)

    /**
     * Deleted on the server first; a contact not stored locally is left alone.
     */
    override suspend fun removeFromContacts(userId: UserId) {
        val contact = contactDao.getContactByUserId(environment.accountId.value, userId.value) ?: return
        // Remote deletion runs before local removal, so if it throws, the local row remains and a
        // later call finds it again.
        deleteContactRemotely(contact)
        removeContactLocally(contact)
    }

    /**
     * One sync at a time: a call while another runs waits for it instead of starting its own.
     */
    private suspend fun syncContacts(lastUpdate: Long) {
        // A job that has completed or been cancelled is no longer active, so the next call starts
        // a new sync instead of returning at once.
        accountSyncStateDataSource.syncContactsJob?.takeIf { it.isActive }?.let { return it.join() }
        // coroutineScope makes the launched job a child of the caller, so cancelling the caller
        // cancels the sync and a failure is rethrown here. A caller that only joined a running job
        // returns normally even if that job failed.
        coroutineScope {
            val job = launch { syncUsersInContactsBody(lastUpdate) }
            // The job is stored before the join, so concurrent callers can find it and join it.
            accountSyncStateDataSource.syncContactsJob = job
            job.join()
        }
    }

    /**
     * Established contacts get their users; the list is emitted again whenever one of them changes.
     */
    internal suspend fun mapToUserContacts(contacts: List<ContactUserDto>): Flow<List<Contact>> {
        // A row counts only when it is ESTABLISHED and carries a user, which is what makes the !!
        // below hold. The other rows still go to UserContactsFlow through contacts.
        val establishedContacts = contacts.filter { it.contact.type == ContactEstablishType.ESTABLISHED && it.user != null }
        return UserContactsFlow(
            UsersByIdFlow(userPicker.pick(establishedContacts.map { UserId(it.user!!.id) })),
            contacts,
            establishedContacts,
        )
    }

    /**
     * A response without a contacts list reads as an empty list.
     */
    internal suspend fun getServerContacts(): List<ServerContact> = api.getContacts().contacts.orEmpty()

    internal suspend fun importContacts(contacts: List<ImportContact>): List<ServerContact> =
        if (contacts.isEmpty()) emptyList() else api.importContacts(ImportContactsRequest(contacts)).contacts.orEmpty()

    /**
     * The stored row, if there is one, goes to the mapper together with the server contact. The
     * owner is always the current account, and the user id comes from the server.
     */
    internal fun buildContactDto(contact: ServerContact, existDBContact: ContactDto?): ContactDto =
        contact.toDbContact(dbOwnerUserId = environment.accountId.value, dbUserId = contact.userId, existDBContact = existDBContact)

    /**
     * A contact matches when the query is found, ignoring case, in its full name or its phone.
     */
    private fun <T : Contact> Flow<List<T>>.search(searchQuery: Flow<String>): Flow<List<T>> =
        combine(this, searchQuery) { contacts, query ->
            val trimmedQuery = query.trim()
            // A query of " ann " is trimmed to "ann" and matches "Anna" whatever the case. The
            // names are joined with single spaces, so "anna smith" matches across the first and
            // last name when there is no patronymic. A phone matches only on a case-sensitive
            // substring of its string form, and an empty query keeps every contact.
            contacts.filter { contact ->
                listOfNotNull(contact.firstName, contact.patronymic, contact.lastName)
                    .joinToString(" ")
                    .contains(trimmedQuery, ignoreCase = true) ||
                    contact.phone?.toString()?.contains(trimmedQuery) == true
            }
        }
}
