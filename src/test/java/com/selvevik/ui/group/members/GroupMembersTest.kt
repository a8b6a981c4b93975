/*
 * Drives GroupMembersViewModel with real membership use cases and rules over the GroupTestServer
 * fixture's database and server. The dispatcher answers getParticipants with a role taken from the
 * requested user id: 12 is USER, any other id is ADMIN. It records every other request in edits.
 * The first test marks the current account as the group's owner in the chat state table. It then
 * checks which of promote, revoke and remove the view model allows for each member, and the
 * requests each action sends. The second test checks that CanAddGroupMembersUseCase follows a
 * group's flag changing over time. fake builds interface proxies whose default answer throws.
 */
package com.selvevik.ui.group.members

import android.app.Application
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.chat.usecase.HasGroupAdminUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.GroupMembersRepository
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.rules.CanAddGroupMembersUseCase
import com.selvevik.domain.group.members.rules.CanMakeGroupAdminUseCase
import com.selvevik.domain.group.members.rules.CanRemoveGroupMemberUseCase
import com.selvevik.domain.group.members.rules.CanRevokeGroupAdminUseCase
import com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.domain.group.members.usecase.MakeGroupAdminUseCase
import com.selvevik.domain.group.members.usecase.RemoveGroupMemberUseCase
import com.selvevik.domain.group.members.usecase.RevokeGroupAdminUseCase
import com.selvevik.domain.user.entity.NormalUser
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group owner makes a plain member admin, revokes an admin and removes a member, each as the server's roles allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMembersTest {

    /**
     * JUnit reads rules through a getter, so the annotation targets the getter.
     */
    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    /**
     * The path and body of each request other than getParticipants, in arrival order.
     */
    private val edits = mutableListOf<String>()

    /**
     * The dispatcher is set when the test instance is built, before any test body sends a request.
     */
    init {
        fixture.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body can be read only once, and both branches need it.
                val body = request.body.readUtf8()
                // Edit requests get an empty 200 reply, which is all the view model needs.
                if (!request.path!!.endsWith("getParticipants")) return MockResponse().also { edits += "${request.path} $body" }
                // Ann (12) is a plain member, Bob (13) an admin.
                val id = Regex("\"users\":\\[(\\d+)]").find(body)!!.groupValues[1]
                // For example, a body asking for "users":[13] gets a one-element list with user 13
                // as ADMIN.
                return MockResponse().setBody("""[{"userId":$id,"firstName":"U$id","role":"${if (id == "12") "USER" else "ADMIN"}"}]""")
            }
        }
    }

    @Test
    fun `the owner may promote a member, revoke an admin and remove, and each reaches the server`() = runBlocking {
        // Creates the chat state row for group 50 with the OWNER role, so the account's own role
        // is owner.
        val stateId = ChatStateId(db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.OWNER, true, 0, null))
        // The user picker builds a user for whatever id it is asked about (args[0]). The chats
        // picker maps any chat to group 50.
        val repository = fixture.groupMembers(
            this,
            fake<UserPicker> { args -> NormalUser(args[0] as UserId, false, null, false, false, true, false, false, "U", null, null, null, null, null, emptyList(), emptyList(), false, null) },
            fake<ChatsPicker> { GroupId(50) },
        )
        val group = Group(GroupId(50), "Team", null, null, 3, false, Group.Type.ORDINARY, asMember = true, availableNewComments = true)
        // Every ChatRepository call answers with the same single group.
        val chats = fake<ChatRepository> { flowOf(group) }
        val role = GetMyGroupRoleUseCase(repository)
        val member = GetGroupMemberUseCase(repository)
        // The three rules share one role source, one member source and one chat source, so each
        // answers from the same data.
        val canMake = CanMakeGroupAdminUseCase(role, member, chats)
        val canRevoke = CanRevokeGroupAdminUseCase(role, member, chats)
        val canRemove = CanRemoveGroupMemberUseCase(role, member, chats)
        // The dependencies given as fake() throw if the view model calls them.
        val viewModel = GroupMembersViewModel(
            stateId, fake(), fixture.environment, fake(), fake(), GetGroupUseCase(chats), CanAddGroupMembersUseCase(role, chats),
            canMake, canRevoke, canRemove, GetGroupMembersUseCase(repository),
            MakeGroupAdminUseCase(repository, canMake), RevokeGroupAdminUseCase(canRevoke, repository),
            RemoveGroupMemberUseCase(canRemove, repository), HasGroupAdminUseCase(chats),
        )
        val ann = UserId(12)
        val bob = UserId(13)

        // The plain member may be promoted and removed but not revoked.
        assertEquals(listOf(true, false, true), listOf(viewModel.canMakeAdmin(ann), viewModel.canRevokeAdmin(ann), viewModel.canRemoveMember(ann)))
        // The admin may be revoked and removed but not promoted again.
        assertEquals(listOf(false, true, true), listOf(viewModel.canMakeAdmin(bob), viewModel.canRevokeAdmin(bob), viewModel.canRemoveMember(bob)))

        // The edits must reach the server in the order of these calls: promote, revoke, remove.
        viewModel.makeAdmin(ann)
        viewModel.revokeAdmin(bob)
        viewModel.removeMember(ann)
        assertEquals(
            listOf(
                """/api/v1/groups/editAdmin {"groupId":50,"userId":12,"makeAdmin":true}""",
                """/api/v1/groups/editAdmin {"groupId":50,"userId":13,"makeAdmin":false}""",
                """/api/v1/groups/removeUser {"groupId":50,"userId":12}""",
            ),
            edits,
        )
    }

    @Test
    fun `a plain member loses add-members when the group turns private`() = runBlocking {
        // Emits the group twice, with that flag first true and then false.
        val groups = flowOf(true, false).map { Group(GroupId(50), "Team", null, null, 3, it, Group.Type.ORDINARY, asMember = true, availableNewComments = true) }
        // The account is a plain USER in every case.
        val role = GetMyGroupRoleUseCase(fake<GroupMembersRepository> { flowOf(GroupMember.Role.USER) })
        // One answer per group emission: adding members is allowed, then taken away.
        assertEquals(listOf(true, false), CanAddGroupMembersUseCase(role, fake<ChatRepository> { groups })(ChatStateId(1)).toList())
    }

    /**
     * answer gets the call's arguments, or an empty array when there are none. The default fails
     * any call the test did not plan for.
     */
    private inline fun <reified T> fake(noinline answer: (Array<Any?>) -> Any? = { error("not expected here") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args -> answer(args ?: emptyArray()) } as T
}
