/*
 * True only for registered message contacts; null and other values give false.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.domain.attachments.entity.MessageContact

val MessageContactRegisteredFilter: (Any?) -> Boolean = { it is MessageContact.Registered }
