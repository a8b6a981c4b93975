package com.selvevik.data.account.contacts

import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.models.CreateContact

/**
1.Создать контакт на сервере
2.Попробовать найти в локальных
3.Если не найден, восстановить из удаленных
4.Сохранить контакт и удалить из удаленных
*/
suspend fun AccountContactsRepositoryImpl.addToContacts(user: User) {
	val userId = user.id.value
	// Runs first; if it throws, no local row is touched.
	val contact = api.createContact(CreateContact(userId))

	val accountId = environment.getAccountId().value
	var local = contactDao.getContactByUserId(accountId, userId)

	if (local == null) {
		val deletedContact = deletedContactDao.getByUserId(accountId, userId).firstOrNull()

		if (deletedContact != null) {
			// Restore the deleted contact under the id assigned by the server.
			local = mapToContact(deletedContact.copy(id = contact.id))
		}
	}

	if (local == null) {
		userDBSource.saveContact(contact.buildContactDto(null))
	} else {
		userDBSource.saveContact(local)
		// Cleared only after the save, so a restored contact never stays in the deleted table.
		deletedContactDao.removeByUserId(accountId, userId)
	}
}
