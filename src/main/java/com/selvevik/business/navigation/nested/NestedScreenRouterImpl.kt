/*
 * Builds and pushes the fragment screens of a nested navigation flow, such as contacts, chat and
 * channel creation, invites, workspace variants, forwarding and channel participants, through the
 * injected NestedRouter. Nearly every open method goes through the private helper `to`, which
 * wraps a fragment factory in a FragmentScreen keyed by the fragment's simple class name and calls
 * navigateTo. openForwardChats is the one exception: it replaces the root screen, and its fragment
 * carries a copy of the injected environment with the target space id set.
 */
package com.selvevik.business.navigation.nested

import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.participants.channel.ChannelAddParticipantsFragment
import com.selvevik.ui.chat.participants.channel.ChannelParticipantsFragment
import com.selvevik.ui.create.chat.SelectMembersFragment
import com.selvevik.ui.create.chat.channel.CreateChannelFragment
import com.selvevik.ui.create.chat.contacts.ContactsFragment
import com.selvevik.ui.create.chat.group.CreateGroupFragment
import com.selvevik.ui.create.chat.invite.InviteFragment
import com.selvevik.ui.create.workspace.chat.SelectMembersWorkspaceFragment
import com.selvevik.ui.create.workspace.chat.channel.CreateWorkspaceChannelFragment
import com.selvevik.ui.create.workspace.chat.group.CreateWorkspaceGroupFragment
import com.selvevik.ui.create.workspace.chat.groups.WorkspaceGroupsFragment
import com.selvevik.ui.forward.chats.ForwardChatsFragment
import com.selvevik.ui.forward.spaces.ForwardSpacesFragment
import com.selvevik.ui.globalspace.invite.email.InviteToGlobalspaceByEmailFragment
import com.selvevik.ui.globalspace.invite.link.InviteToGlobalspaceByLinkFragment
import com.selvevik.ui.globalspace.invite.phone.InviteToGlobalspaceByPhoneFragment
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.navigation.router.nested.NestedRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.InjectConstructor

/**
 * The injected environment is read only by openForwardChats, which copies it instead of changing
 * it. Every other screen gets its data from its own factory arguments.
 */
@InjectConstructor
class NestedScreenRouterImpl(
    private val router: NestedRouter,
    private val environment: Environment
) : NestedScreenRouter {

    /**
     * Back handling is left entirely to the router; this class keeps no stack of its own.
     */
    override fun back() {
        router.back()
    }

    override fun openContacts() {
        to { ContactsFragment() }
    }

    override fun openCreateGroup() {
        to { CreateGroupFragment() }
    }

    override fun openCreateChannel() {
        to { CreateChannelFragment() }
    }

    override fun openInvite() {
        to { InviteFragment() }
    }

    /**
     * The scope string is passed unchanged to the fragment factory, just as the email and phone
     * variants below do.
     */
    override fun openInviteViaLink(scope: String) {
        to { InviteToGlobalspaceByLinkFragment.newInstance(scope) }
    }

    override fun openInviteViaEmail(scope: String) {
        to { InviteToGlobalspaceByEmailFragment.newInstance(scope) }
    }

    override fun openInviteViaPhone(scope: String) {
        to { InviteToGlobalspaceByPhoneFragment.newInstance(scope) }
    }

    /**
     * Both ints are forwarded untouched to the fragment. openWorkspaceSelectMembers takes the same
     * pair for the workspace screen.
     */
    override fun openSelectMembers(title: Int, titleEmpty: Int) {
        to { SelectMembersFragment.newInstance(title, titleEmpty) }
    }

    override fun openWorkspaceCreateChannel() {
        to { CreateWorkspaceChannelFragment() }
    }

    override fun openWorkspaceCreateGroup() {
        to { CreateWorkspaceGroupFragment() }
    }

    override fun openWorkspaceGroups() {
        to { WorkspaceGroupsFragment() }
    }

    override fun openWorkspaceSelectMembers(title: Int, titleEmpty: Int) {
        to { SelectMembersWorkspaceFragment.newInstance(title, titleEmpty) }
    }

    /**
     * This uses newRootScreen rather than navigateTo, so the forward-chats screen replaces the
     * flow's root instead of going on top of the current screen.
     */
    override fun openForwardChats(spaceId: SpaceId) {
        // The key is built the same way as in `to`, so both paths name screens by fragment class.
        val newRootScreen = FragmentScreen(null, false, ForwardChatsFragment::class.simpleName!!) {
            // copy() gives a new Environment with only spaceId changed; the injected instance
            // stays as it was for later calls.
            ForwardChatsFragment().onEnvironment(environment.copy(spaceId = spaceId))
        }
        router.newRootScreen(newRootScreen)
    }

    override fun openForwardSpaces(spaceId: SpaceId) {
        // The space id travels through the fragment's factory method, not through the parent
        // environment as in openForwardChats.
        to { ForwardSpacesFragment.newInstance(spaceId) }
    }

    override fun openChannelParticipants() {
        to { ChannelParticipantsFragment() }
    }

    override fun openAddParticipants() {
        to { ChannelAddParticipantsFragment() }
    }

    // Screen key is the simple name of the fragment class.
    private inline fun <reified T : Fragment> to(noinline createFragment: () -> T) {
        // Because T is reified, the key is fixed by the fragment type, so every push of one
        // fragment class uses the same key. The lambda is passed as a factory, so no fragment is
        // created here.
        router.navigateTo(FragmentScreen(null, false, T::class.simpleName!!, createFragment))
    }

    // Stores the given environment as the fragment's parent environment in its arguments.
    private inline fun <T : Fragment> T.onEnvironment(environment: Environment): T {
        // A new fragment's arguments may still be null, so the extension is called on the nullable
        // bundle and its result is written back.
        arguments = arguments.putParentEnvironment(environment)
        return this
    }
}
