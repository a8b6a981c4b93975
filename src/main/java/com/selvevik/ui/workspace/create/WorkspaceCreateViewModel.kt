/*
 * Runs workspace creation for the fragment. It shows a progress dialog, calls the use case with
 * the avatar's local reference, the name and the description, and turns success or failure into a
 * CreateWorkspaceUiModel on the main thread. The dialog is closed on both paths before an error is
 * mapped.
 */
package com.selvevik.ui.workspace.create

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.domain.account.spaces.usecase.CreateNewWorkspaceUseCase
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toLocalRID
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import toothpick.InjectConstructor

@InjectConstructor
internal class WorkspaceCreateViewModel constructor(
    private val createNewWorkspaceUseCase: CreateNewWorkspaceUseCase,
    private val dialogRouter: DialogRouter,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    fun createWorkspace(name: String, description: String, avatar: EditImage): Single<CreateWorkspaceUiModel> {
        // Shown when the method is called; both the success and the error branch below close it.
        dialogRouter.showProgressDialog()
        return createNewWorkspaceUseCase(
            avatar.toLocalRID(),
            name,
            description,
        ).toSingle<CreateWorkspaceUiModel> { CreateWorkspaceUiModel.WorkspaceCreated }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { dialogRouter.closeDialog() }
            .doOnError { dialogRouter.closeDialog() }
            .onErrorReturn {
                // Errors never reach the subscriber. Connection errors become NoConnection without
                // being reported, and every other error goes to exceptionHandler and becomes
                // UnknownError.
                if (it.isConnectionException()) {
                    CreateWorkspaceUiModel.NoConnection
                } else {
                    exceptionHandler.handleException(it)
                    CreateWorkspaceUiModel.UnknownError
                }
            }
    }
}
