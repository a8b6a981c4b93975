/*
 * Builds a GroupInviteViewModel for the Toothpick injector by fetching its nine dependencies from
 * the scope it is given, including a DialogRouter, and passing them to the constructor.
 * createInstance asks getTargetScope which scope to resolve against, and that is the caller's own
 * scope. The remaining methods all return false, so Toothpick sees no singleton, releasable or
 * scope annotation on the view model.
 */
package com.selvevik.ui.invite.group;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase;
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase;
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.intent.chat.invite.usecase.GetInvitedChatUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupInviteViewModel__Factory implements Factory<GroupInviteViewModel> {
  /**
   * Dependencies are resolved purely by class, and the local values must be handed to the
   * constructor in its declared parameter order. That order differs from the channel invite
   * factory even where the same use cases appear, so each factory has to follow its own
   * constructor.
   */
  @Override public GroupInviteViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = (Environment) targetScope.getInstance(Environment.class);
    DialogRouter router = (DialogRouter) targetScope.getInstance(DialogRouter.class);
    GetAllAvailableWorkspacesForAccountUseCase getAllAvailableWorkspacesForAccountUseCase = (GetAllAvailableWorkspacesForAccountUseCase) targetScope.getInstance(GetAllAvailableWorkspacesForAccountUseCase.class);
    GetSelectedWorkspaceIdsUseCase getSelectedWorkspaceIdsUseCase = (GetSelectedWorkspaceIdsUseCase) targetScope.getInstance(GetSelectedWorkspaceIdsUseCase.class);
    GetInvitedChatUseCase getInvitedChatUseCase = (GetInvitedChatUseCase) targetScope.getInstance(GetInvitedChatUseCase.class);
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = (GetActiveEnvironmentUseCase) targetScope.getInstance(GetActiveEnvironmentUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = (SetWorkspaceInActiveEnvironmentUseCase) targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = (AddWorkspacesToSelectedUseCase) targetScope.getInstance(AddWorkspacesToSelectedUseCase.class);
    ExceptionHandler exceptionHandler = (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class);
    return new GroupInviteViewModel(environment, router, getAllAvailableWorkspacesForAccountUseCase, getSelectedWorkspaceIdsUseCase, getInvitedChatUseCase, getActiveEnvironmentUseCase, setWorkspaceInActiveEnvironmentUseCase, addWorkspacesToSelectedUseCase, exceptionHandler);
  }

  /**
   * The scope is passed back as is, so lookups for the router and use cases happen in whichever
   * scope asked for the view model.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so Toothpick does not cache this view model or tie it
   * to a particular scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
