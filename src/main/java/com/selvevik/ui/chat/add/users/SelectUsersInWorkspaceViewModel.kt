/*
 * Runs the same search-and-select flow as the globalspace view model, but over workspace members,
 * and hides the current user. Each search call feeds the query flow, which makes the members list
 * filter again. onUserClick toggles picked users by id and appends new ones at the end.
 */
package com.selvevik.ui.chat.add.users

import androidx.lifecycle.ViewModel
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase
import com.selvevik.ui.chat.add.users.model.UserUIModel
import com.selvevik.ui.kit.ktx.matchBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import toothpick.InjectConstructor

@InjectConstructor
class SelectUsersInWorkspaceViewModel(
    getWorkspaceMembersUseCase: GetWorkspaceMembersUseCase,
) : ViewModel() {
    private val query: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * Drops members whose user isMe before matching, so the current user never shows up in the
     * results.
     */
    val users: Flow<List<WorkspaceMember>> = getWorkspaceMembersUseCase().combine(flow = query) { members, query ->
        members
            .filterNot { it.user.isMe }
            .filter { member ->
                val values: List<String> = when (val user = member.user) {
                    is BotUser -> listOfNotNull(elements = arrayOf(user.name))
                    is NormalUser -> listOfNotNull(elements = arrayOf(user.firstName, user.lastName, user.patronymic, user.phone.toString()))
                }
                // The trimmed query is split on single spaces into words, which are passed with
                // the candidate values to matchBy.
                query.trim().split(" ").matchBy(values)
            }
    }
    private val _selected: MutableStateFlow<List<UserUIModel>> = MutableStateFlow(value = emptyList())
    val selected: StateFlow<List<UserUIModel>> = _selected.asStateFlow()

    fun search(query: String) {
        this.query.value = query
    }

    fun onUserClick(user: UserUIModel) {
        val users: MutableList<UserUIModel> = _selected.value.toMutableList()
        // Matching is by id, so a model with the same id but other fields still counts as
        // selected, and the stored instance is the one removed.
        val member: UserUIModel? = users.find { it.id == user.id }
        if (member != null) {
            users.remove(element = member)
        } else {
            users.add(element = user)
        }
        _selected.value = users
    }
}
