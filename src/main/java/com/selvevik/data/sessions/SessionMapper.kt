/*
 * Extension properties map stored session records, SessionDto and UpdateSessionDto, into domain
 * Server and AccountEnvironment values. Each accountEnvironment reads the matching server
 * property, so both record types map through the same server rule.
 */
package com.selvevik.data.sessions

import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.dto.UpdateSessionDto
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment

internal val SessionDto.server: Server
    get() {
        return if (isDefaultServer) {
            Server.Default
        } else {
            // A non-default server needs both serverId and serverConfigHash, and either being null
            // throws here.
            Server.Custom(
                id = serverId!!,
                configHash = serverConfigHash!!
            )
        }
    }

internal val SessionDto.accountEnvironment: AccountEnvironment
    get() = AccountEnvironment(
        server,
        UserId(accountId)
    )

internal val UpdateSessionDto.server: Server
    get() {
        return if (isDefaultServer) {
            Server.Default
        } else {
            // Same rule as for SessionDto: a null serverId or serverConfigHash throws.
            Server.Custom(
                id = serverId!!,
                configHash = serverConfigHash!!
            )
        }
    }

internal val UpdateSessionDto.accountEnvironment: AccountEnvironment
    get() = AccountEnvironment(
        server,
        UserId(accountId)
    )
