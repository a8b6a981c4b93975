/*
 * Maps one full-text search user result into a GlobalFoundItem placed in the current environment's
 * space. Each call first reads the current "show non-contact as contact" preference for the
 * account environment. It then builds either a Bot or a Normal user from the API fields. The
 * preference only reaches the Normal variant.
 */
package com.selvevik.data.search.picker

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FullTextSearchUserInfo
import com.selvevik.network.encryption.mapper.toRID
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class FoundUserPicker(
    private val environment: Environment,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource
) {
    suspend fun pick(apiUser: FullTextSearchUserInfo): GlobalFoundItem<FoundUser> {
        // first() suspends until the preference flow emits and then takes only that value, so each
        // pick reads the setting once and does not follow later changes.
        val isNonContactAsContactVisible =
            showNonContactAsContactDataSource.getNonContactAsContactPreview(getAccountEnvironment(environment)).first()

        // The cast throws ClassCastException when the environment's spaceId is not a
        // GlobalspaceId.
        return GlobalFoundItem(
            environment.spaceId as GlobalspaceId,
            if (apiUser.bot) {
                // Bots keep only the first name as their name. Last name, patronymic, job title
                // and phone are not mapped for them.
                FoundUser.Bot(
                    id = UserId(apiUser.userId),
                    avatar = apiUser.photo?.toRID(),
                    inContacts = apiUser.contact,
                    name = apiUser.firstName
                )
            } else {
                // Both variants convert the photo with toRID only when it is present, so a missing
                // photo leaves avatar null.
                FoundUser.Normal(
                    id = UserId(apiUser.userId),
                    firstName = apiUser.firstName,
                    lastName = apiUser.lastName,
                    patronymic = apiUser.middleName,
                    avatar = apiUser.photo?.toRID(),
                    jobTitle = apiUser.jobTitle,
                    phone = apiUser.phone,
                    inContacts = apiUser.contact,
                    showNonContactAsContact = isNonContactAsContactVisible
                )
            }
        )
    }
}
