/*
 * Filters the user list from the use case by a free-text query and keeps a separate list of picked
 * users. Each search call replaces the query, and the combined users flow then filters the latest
 * list again. onUserClick toggles selection entries by id.
 */
package com.selvevik.ui.chat.add.users

import androidx.lifecycle.ViewModel
import com.selvevik.domain.globalspace.members.usecase.GetUsersInContactOrP2PUseCase
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.add.users.model.UserUIModel
import com.selvevik.ui.kit.ktx.matchBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import toothpick.InjectConstructor

@InjectConstructor
class SelectUsersInGlobalspaceViewModel(
    getUsersInContactOrP2PUseCase: GetUsersInContactOrP2PUseCase,
) : ViewModel() {
    /**
     * Starts empty, so combine can emit as soon as the use case delivers its first list.
     */
    private val query: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * Bots are matched on name only; normal users on their name parts and phone text, with null
     * parts dropped by listOfNotNull.
     */
    val users: Flow<List<User>> = getUsersInContactOrP2PUseCase().combine(flow = query) { users, query ->
        users.filter { member ->
            val values: List<String> = when (val user = member) {
                is BotUser -> listOfNotNull(elements = arrayOf(user.name))
                is NormalUser -> listOfNotNull(elements = arrayOf(user.firstName, user.lastName, user.patronymic, user.phone.toString()))
            }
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
        val member: UserUIModel? = users.find { it.id == user.id }
        if (member != null) {
            users.remove(element = member)
        } else {
            users.add(element = user)
        }
        // Assigning a new list instead of mutating the old one lets the StateFlow see a changed
        // value and emit.
        _selected.value = users
    }
}
