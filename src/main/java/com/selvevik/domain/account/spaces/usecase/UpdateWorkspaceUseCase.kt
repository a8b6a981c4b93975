package com.selvevik.domain.account.spaces.usecase

import com.selvevik.common.RID
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import toothpick.InjectConstructor

@InjectConstructor
class UpdateWorkspaceUseCase(private val repository: AccountSpacesRepository) {

    /**
     * No workspace id is passed, so which workspace is updated is up to the repository. A null
     * image removes the workspace's image.
     */
    suspend operator fun invoke(name: String, description: String, image: RID?): UpdateWorkspaceResult {
        return repository.updateWorkspace(name, description, image)
    }
}
