/*
 * Lazily creates and caches Retrofit service proxies for a single Retrofit instance, exposing each
 * generated controller interface as a read-only property. Every getter goes through getService,
 * which looks up a proxy in a concurrent map keyed by the interface's class name and creates it
 * only on a miss. Repeated reads, and different properties that share an interface, therefore
 * return the same proxy object.
 */
package com.selvevik.data.network.configuration.client.enviroment

import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.InviteSpaceControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.apis.PollSpaceControllerApi
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.apis.UserSpaceControllerApi
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import retrofit2.Retrofit

@Suppress("unused")
class EnvironmentApiClient(private val retrofitClient: Retrofit) {

    /**
     * Maps each interface's fully qualified name to the proxy created for it. Values are stored
     * untyped, so the element type is restored by the cast in getService.
     */
    private val createdServices: ConcurrentMap<String, Any> = ConcurrentHashMap()

    /**
     * The cast holds because a key is only ever filled by retrofitClient.create with the class of
     * that same name. Under contention, Kotlin's ConcurrentMap.getOrPut may run create more than
     * once, but putIfAbsent keeps the first stored proxy, and every caller receives that one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getService(serviceType: Class<T>): T =
        createdServices.getOrPut(serviceType.name) { retrofitClient.create(serviceType) } as T

    val fullTextSearchEnvironmentControllerApi: FullTextSearchSpaceControllerApi
        get() = getService(FullTextSearchSpaceControllerApi::class.java)

    /**
     * This property and the next both resolve FullTextSearchV2SpaceControllerApi, so they hand out
     * the identical cached proxy.
     */
    val fullTextSearchV2AccountControllerApi: FullTextSearchV2SpaceControllerApi
        get() = getService(FullTextSearchV2SpaceControllerApi::class.java)
    val fullTextSearchV2EnvironmentControllerApi: FullTextSearchV2SpaceControllerApi
        get() = getService(FullTextSearchV2SpaceControllerApi::class.java)

    val secretGroupKeyRequestControllerApi: SecretGroupKeyRequestSpaceControllerApi
        get() = getService(SecretGroupKeyRequestSpaceControllerApi::class.java)
    val messageControllerApi: MessageSpaceControllerApi
        get() = getService(MessageSpaceControllerApi::class.java)
    val userControllerApi: UserSpaceControllerApi
        get() = getService(UserSpaceControllerApi::class.java)
    val groupControllerApi: GroupSpaceControllerApi
        get() = getService(GroupSpaceControllerApi::class.java)
    val pollControllerApi: PollSpaceControllerApi
        get() = getService(PollSpaceControllerApi::class.java)
    val authorizationEnvironmentControllerV2Api: AuthorizationSpaceControllerV2Api
        get() = getService(AuthorizationSpaceControllerV2Api::class.java)
    val workspaceControllerApi: WorkspaceSpaceControllerApi
        get() = getService(WorkspaceSpaceControllerApi::class.java)
    val workspaceSpaceControllerV2Api: WorkspaceSpaceControllerV2Api
        get() = getService(WorkspaceSpaceControllerV2Api::class.java)
    val inviteControllerApi: InviteSpaceControllerApi
        get() = getService(InviteSpaceControllerApi::class.java)

    val vcsMessagingControllerApi: VcsMessagingSpaceControllerApi
        get() = getService(VcsMessagingSpaceControllerApi::class.java)
}
