/*
 * Pairs a server with an account id, and offers three ways to get that pair from an Environment by
 * dropping its space id. Each call builds a new value.
 */
package com.selvevik.domain.environment.entity

import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId

/**
 * One account on one server, whatever space is open.
 */
data class AccountEnvironment(
    val server: Server,
    val accountId: UserId,
)

val Environment.accountEnvironment: AccountEnvironment
    get() = AccountEnvironment(server, accountId)

/**
 * The property getter and both functions would all compile to getAccountEnvironment(Environment).
 * The two JvmName annotations give the functions distinct names so the three JVM signatures do not
 * clash.
 */
@JvmName("toAccountEnvironment")
fun Environment.getAccountEnvironment(): AccountEnvironment = accountEnvironment

@JvmName("accountEnvironmentOf")
fun getAccountEnvironment(environment: Environment): AccountEnvironment = environment.accountEnvironment
