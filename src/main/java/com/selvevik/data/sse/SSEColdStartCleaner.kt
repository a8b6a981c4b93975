/*
 * On a cold start, resets the account's contact update time to zero. It then triggers cold-start
 * handling on the MessageEncryptor of the global space and on the one in each selected workspace's
 * scope. Each workspace scope is found by copying the global environment with that workspace's id.
 */
package com.selvevik.data.sse

import com.selvevik.data.contact.source.ContactPreferences
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import toothpick.InjectConstructor
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

@InjectConstructor
class SSEColdStartCleaner(
    private val environment: Environment,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val contactPreferences: ContactPreferences,
) {

    suspend fun clear() {
        // Throws IllegalStateException unless this runs in a global-space environment, because the
        // workspace environments below are copied from it.
        check(environment.spaceId is GlobalspaceId)
        contactPreferences.setLastUpdate(environment.getAccountEnvironment(), 0L)
        KTP.getTargetEnvironmentScope(environment).getInstance<MessageEncryptor>().onColdStart()
        // The list is read once, so a workspace selected after this point is not covered.
        val sseWorkspaces = selectedWorkspaceDataSource.getWorkspacesOnce(environment.accountId.value)

        // With an empty list, only the global encryptor is handled.
        sseWorkspaces.forEach {
            KTP.getTargetEnvironmentScope(
                environment.copy(spaceId = WorkspaceId(it.spaceId))
            )
                .getInstance<MessageEncryptor>()
                .onColdStart()
        }
    }
}
