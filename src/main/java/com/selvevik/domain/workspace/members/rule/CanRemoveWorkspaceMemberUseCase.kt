/*
 * Decides whether the current account may remove another user from the workspace. Self-removal is
 * refused first. The REMOVE_WORKSPACE_MEMBER feature flag must then be on. Only after both checks
 * does it read the account's and the target's roles once from the repository and compare them.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class CanRemoveWorkspaceMemberUseCase(
    private val environment: Environment,
    private val featureFlagRepository: FeatureFlagRepository,
    private val repository: WorkspaceMembersRepository
) {

    suspend operator fun invoke(userId: UserId): Boolean {
        // This check runs before any flag or repository read, so a request to remove oneself
        // returns false without fetching anything.
        if (environment.accountId == userId) return false

        // first() takes the flag's current value from the flow and stops collecting. It suspends
        // until the flow emits.
        val isFeatureEnabled = featureFlagRepository.getFeatureEnabled(Feature.REMOVE_WORKSPACE_MEMBER).first()
        if (!isFeatureEnabled) return false

        val accountMemberRole = repository.getMemberRoleOnce(environment.accountId)
        val userMemberRole = repository.getMemberRoleOnce(userId)

        // Only ADMIN or OWNER accounts can remove anyone, and an OWNER can never be removed. For
        // example, an ADMIN removing an ADMIN gives false, while an OWNER removing an ADMIN gives
        // true.
        return when (accountMemberRole) {
            WorkspaceMember.Role.USER -> false
            WorkspaceMember.Role.ADMIN -> when (userMemberRole) {
                WorkspaceMember.Role.USER -> true
                WorkspaceMember.Role.ADMIN -> false
                WorkspaceMember.Role.OWNER -> false
            }

            WorkspaceMember.Role.OWNER -> when (userMemberRole) {
                WorkspaceMember.Role.USER -> true
                WorkspaceMember.Role.ADMIN -> true
                WorkspaceMember.Role.OWNER -> false
            }
        }
    }

}
