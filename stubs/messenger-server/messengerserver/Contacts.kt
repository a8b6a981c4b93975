/*
 * Stand-in server, contacts (ContactControllerApi) and the invites to the messenger itself (InviteControllerApi):
 * each account's contacts, imported from its address book with their phones matched to the accounts of the server,
 * created from a user, renamed and deleted; phones and emails invited to the messenger wait until they sign up,
 * when their inviters and the owners of contacts with their phone learn that they joined. Part of the workspaces
 * area (Spaces.kt registers it); the invites by email are written to the log.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.ContactControllerApi
import com.selvevik.network.api.apis.InviteControllerApi
import com.selvevik.network.api.models.Contact
import com.selvevik.network.api.models.ContactsResponse
import com.selvevik.network.api.models.CreateContact
import com.selvevik.network.api.models.DeleteContactRequest
import com.selvevik.network.api.models.FullAccountSettings
import com.selvevik.network.api.models.ImportContactsRequest
import com.selvevik.network.api.models.ImportedContacts
import com.selvevik.network.api.models.InviteViaEmailRequest
import com.selvevik.network.api.models.PhonesRequest
import com.selvevik.network.api.models.PusherContactCreatedPayload
import com.selvevik.network.api.models.PusherContactDeletePayload
import com.selvevik.network.api.models.PusherContactJoinedPayload
import com.selvevik.network.api.models.PusherContactUpdatePayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.models.UpdateContactRequest

class Contacts(private val store: Store) {

    private class Entry(val id: Long, val ownerId: Long, var name: String) {
        var middleName: String? = null
        var lastname: String? = null
        var phone: Long? = null
        var userId: Long? = null
        var avatar: ResourceRef? = null
    }

    private val entries = LinkedHashMap<Long, Entry>()

    /** Phones ("+digits") and emails invited to the messenger, with the users who invited them. */
    private val invited = HashMap<String, MutableSet<Long>>()

    fun register(server: MessengerServer) {
        server.serve(ContactControllerApi::class, this)
        server.serve(InviteControllerApi::class, this)
    }

    fun isContact(owner: Long, user: Long): Boolean = entries.values.any { it.ownerId == owner && it.userId == user }

    /** A new account: contacts with its phone now lead to it, and those who invited it get it as a contact. */
    fun accountCreated(user: User) {
        val phones = listOfNotNull(user.phone) + user.additionalPhones
        entries.values.filter { it.userId == null && it.phone in phones && it.ownerId != user.id }.forEach { entry ->
            entry.userId = user.id
            store.sse.push(listOf(entry.ownerId), EventType.CONTACT_JOINED, PusherContactJoinedPayload(model(entry)))
        }
        val inviters = (phones.map { "+$it" } + listOfNotNull(user.email)).flatMap { invited.remove(it).orEmpty() }
        inviters.toSet().filter { it != user.id && !isContact(it, user.id) }.forEach { owner ->
            val entry = add(owner, user.firstName).apply {
                lastname = user.lastName
                middleName = user.middleName
                phone = visiblePhone(user)
                userId = user.id
            }
            store.sse.push(listOf(owner), EventType.CONTACT_JOINED, PusherContactJoinedPayload(model(entry)))
        }
    }

    fun getContacts(): ContactsResponse {
        val owner = caller().user.id
        return ContactsResponse(entries.values.filter { it.ownerId == owner }.map(::model))
    }

    /** Address-book contacts: one with the phone or user of a contact already there updates it. */
    fun importContacts(request: ImportContactsRequest): ImportedContacts {
        val owner = caller().user.id
        val imported = request.contacts.map { contact ->
            val userId = contact.userId?.takeIf { it in store.users } ?: contact.phone?.let { userByPhone(it)?.id }
            val existing = entries.values.firstOrNull { entry ->
                entry.ownerId == owner && ((contact.phone != null && entry.phone == contact.phone) || (userId != null && entry.userId == userId))
            }
            val entry = (existing ?: add(owner, contact.name)).apply {
                name = contact.name
                middleName = contact.middleName
                lastname = contact.lastname
                phone = contact.phone ?: phone
                this.userId = userId
                avatar = contact.avatarUrl ?: avatar
            }
            val type = if (existing == null) EventType.CONTACT_CREATE else EventType.CONTACT_UPDATE
            val payload = if (existing == null) PusherContactCreatedPayload(model(entry)) else PusherContactUpdatePayload(model(entry))
            store.sse.push(listOf(owner), type, payload)
            entry
        }
        return ImportedContacts(imported.distinct().map(::model))
    }

    fun createContact(request: CreateContact): Contact {
        val owner = caller().user.id
        val user = store.users[request.userId] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        entries.values.firstOrNull { it.ownerId == owner && it.userId == user.id }?.let { return model(it) }
        val entry = add(owner, user.firstName).apply {
            lastname = user.lastName
            middleName = user.middleName
            phone = visiblePhone(user)
            userId = user.id
        }
        store.sse.push(listOf(owner), EventType.CONTACT_CREATE, PusherContactCreatedPayload(model(entry)))
        return model(entry)
    }

    fun updateContact(request: UpdateContactRequest) {
        val entry = mine(request.id)
        entry.name = request.name
        entry.middleName = request.middleName
        entry.lastname = request.lastname
        request.phone?.takeIf { it != entry.phone }?.let { phone ->
            entry.phone = phone
            entry.userId = userByPhone(phone)?.id
        }
        request.avatarUrl?.let { entry.avatar = it }
        store.sse.push(listOf(entry.ownerId), EventType.CONTACT_UPDATE, PusherContactUpdatePayload(model(entry)))
    }

    fun deleteContact(request: DeleteContactRequest) {
        val entry = mine(request.id)
        entries.remove(entry.id)
        store.sse.push(listOf(entry.ownerId), EventType.CONTACT_DELETE, PusherContactDeletePayload(model(entry)))
    }

    // Invites to the messenger (the Home space).

    fun addPhonesToWhiteList(request: PhonesRequest) {
        val user = caller().user
        request.phones.filter { userByPhone(it) == null }.forEach { phone ->
            invited.getOrPut("+$phone") { mutableSetOf() } += user.id
            MessengerServer.log("white list: +$phone may sign up (invited by user=${user.id})")
        }
    }

    fun inviteToChat(request: InviteViaEmailRequest) {
        val user = caller().user
        request.emails.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.forEach { email ->
            invited.getOrPut(email) { mutableSetOf() } += user.id
            MessengerServer.log("EMAIL to $email: ${user.firstName} invites you to the messenger at ${store.server.origin}")
        }
    }

    private fun add(owner: Long, name: String) = Entry(store.nextId(), owner, name).also { entries[it.id] = it }

    private fun mine(id: Long): Entry = entries[id]?.takeIf { it.ownerId == caller().user.id } ?: throw ServerError(404)

    private fun userByPhone(phone: Long): User? = store.users.values.firstOrNull { it.phone == phone || phone in it.additionalPhones }

    private fun visiblePhone(user: User): Long? =
        user.phone.takeIf { user.contactDataVisibility != FullAccountSettings.ContactDataVisibility.HIDE_PHONE.value }

    private fun model(entry: Entry): Contact {
        val user = entry.userId?.let { store.users[it] }
        return Contact(
            ownerUserId = entry.ownerId,
            id = entry.id,
            type = (if (user != null) Contact.Type.ESTABLISHED else Contact.Type.UNREGISTERED).value,
            name = entry.name,
            phone = entry.phone,
            userId = user?.id,
            avatarUrl = user?.photo ?: entry.avatar,
            middleName = entry.middleName,
            lastname = entry.lastname,
        )
    }
}
