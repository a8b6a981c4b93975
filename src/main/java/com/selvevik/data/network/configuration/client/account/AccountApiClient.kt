/*
 * Hands out Retrofit service implementations for the account API interfaces, all built from the
 * one Retrofit instance passed in. Each property getter goes through one generic lookup. That
 * lookup creates a service the first time its interface is requested and returns the stored
 * instance afterwards, so callers can read the properties repeatedly without calling
 * Retrofit.create each time.
 */
package com.selvevik.data.network.configuration.client.account

import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.apis.AccountSettingsControllerApi
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import com.selvevik.network.api.apis.ContactControllerApi
import com.selvevik.network.api.apis.FullTextSearchControllerApi
import com.selvevik.network.api.apis.GroupControllerApi
import com.selvevik.network.api.apis.InviteControllerApi
import com.selvevik.network.api.apis.SessionControllerApi
import com.selvevik.network.api.apis.TfaControllerApi
import com.selvevik.network.api.apis.UserControllerApi
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.apis.VerificationCodeControllerApi
import com.selvevik.network.api.apis.WorkspaceControllerV2Api

import java.util.concurrent.ConcurrentHashMap

import retrofit2.Retrofit

class AccountApiClient(
    private val retrofitClient: Retrofit
) {

    /**
     * Keyed by the interface's fully qualified class name, so there is at most one stored service
     * per interface type, whichever property name reaches it.
     */
    private val createdServices: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    /**
     * The unchecked cast holds because the value stored under a class name was always created from
     * that same Class object.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getService(serviceType: Class<T>): T {
        val key = serviceType.name
        // Kotlin's getOrPut on a ConcurrentMap may run the factory more than once under
        // contention, but putIfAbsent keeps only the first result and every caller gets that one.
        // For example, the first read of tfaControllerApi creates and stores a TfaControllerApi
        // proxy, and later reads return that same proxy.
        return createdServices.getOrPut(
            key = key,
            defaultValue = { retrofitClient.create(serviceType) as Any }
        ) as T
    }

    //Account
    val contactControllerApi: ContactControllerApi
        get() = getService(ContactControllerApi::class.java)

    val inviteControllerApi: InviteControllerApi
        get() = getService(InviteControllerApi::class.java)

    val fullTextSearchAccountControllerApi: FullTextSearchControllerApi
        get() = getService(FullTextSearchControllerApi::class.java)

    val userControllerApi: UserControllerApi
        get() = getService(UserControllerApi::class.java)

    val sessionControllerApi: SessionControllerApi
        get() = getService(SessionControllerApi::class.java)

    val accountControllerApi: AccountControllerApi
        get() = getService(AccountControllerApi::class.java)

    val accountSettingsAccountControllerApi: AccountSettingsControllerApi
        get() = getService(AccountSettingsControllerApi::class.java)

    val verificationCodeControllerApi: VerificationCodeControllerApi
        get() = getService(VerificationCodeControllerApi::class.java)

    val authorizationControllerV2Api: AuthorizationControllerV2Api
        get() = getService(AuthorizationControllerV2Api::class.java)

    val tfaControllerApi: TfaControllerApi
        get() = getService(TfaControllerApi::class.java)

    val groupAccountControllerApi: GroupControllerApi
        get() = getService(GroupControllerApi::class.java)

    val workspaceControllerV2Api: WorkspaceControllerV2Api
        get() = getService(WorkspaceControllerV2Api::class.java)

    val vcsCallEntryAccountControllerApi: VcsCallEntryControllerApi
        get() = getService(VcsCallEntryControllerApi::class.java)
}
