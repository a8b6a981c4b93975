/*
 * Abstracts global-space membership data, mixing suspend calls, a Flow of users and an RxJava
 * Completable, so callers need both coroutine and Rx handling.
 */
package com.selvevik.domain.globalspace.members

import com.selvevik.domain.user.entity.User

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow

interface GlobalspaceMembersRepository {

    suspend fun addPhoneToWhiteList(phone: Long)

    suspend fun addPhonesToWhiteList(phone: List<Long>)

    val usersInContactsOrP2P: Flow<List<User>>

    fun inviteToGlobalspaceByEmails(emails: List<String>): Completable
}
