package com.selvevik.data.account.contacts

import com.selvevik.data.account.contacts.mapper.mapToContact
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.models.CreateContact

/**
1.Создать контакт на сервере
2.Попробовать найти в локальных
3.Если не найден, восстановить из удаленных
4.Сохранить контакт и удалить из удаленных
*/
internal suspend fun AccountContactsRepositoryImpl.addToContactsBody(user: User) {
	val userId = user.id.value
	// Runs first; if it throws, no local row is touched.
	val contact = api.createContact(CreateContact(userId))

	val accountId = environment.accountId.value
	var local = contactDao.getContactByUserId(accountId, userId)

	if (local == null) {
		val deletedContact = deletedContactDao.getByUserId(accountId, userId).firstOrNull()

		if (deletedContact != null) {
			// Restore the deleted contact under the id assigned by the server.
			local = deletedContact.copy(id = contact.id).mapToContact()
		}
	}

	if (local == null) {
		userDBSource.saveContact(buildContactDto(contact, null))
	} else {
		userDBSource.saveContact(local)
		// Cleared only after the save, so a restored contact never stays in the deleted table.
		deletedContactDao.removeByUserId(accountId, userId)
	}
}
