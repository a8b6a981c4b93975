/*
 * Builds GroupMenuViewModel for the Toothpick dependency injector. createInstance resolves each of
 * the 23 constructor dependencies from the scope it is given and passes them straight to the
 * constructor. These dependencies are the chat state id, use cases for chat state, notifications,
 * group roles, permission rules, joining, leaving, deleting and clearing history, an exception
 * handler and two routers. The remaining methods report that the class carries no scope, singleton
 * or releasable annotation and keep the caller's scope as the target.
 */
package com.selvevik.ui.group.menu;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanClearChatHistoryForEveryoneUseCase;
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase;
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase;
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase;
import com.selvevik.domain.environment.chats.usecase.LeaveGroupUseCase;
import com.selvevik.domain.group.members.rules.CanCopyLinkToGroupUseCase;
import com.selvevik.domain.group.members.rules.CanDeleteGroupUseCase;
import com.selvevik.domain.group.members.rules.CanEditGroupUseCase;
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase;
import com.selvevik.domain.group.members.rules.CanLeaveGroupUseCase;
import com.selvevik.domain.group.members.rules.CanTransferOwnershipInGroupUseCase;
import com.selvevik.domain.group.members.usecase.GetGroupLinkUseCase;
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupMenuViewModel__Factory implements Factory<GroupMenuViewModel> {

  @Override
  public GroupMenuViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The argument list must stay in the same order as the GroupMenuViewModel constructor
    // parameters; reordering or adding a constructor parameter needs the same change here.
    return new GroupMenuViewModel(
      scope.getInstance(ChatStateId.class),
      scope.getInstance(GetChatStateUseCase.class),
      scope.getInstance(ExceptionHandler.class),
      scope.getInstance(CanChangeNotificationUseCase.class),
      scope.getInstance(GetMyGroupRoleUseCase.class),
      scope.getInstance(CanCopyLinkToGroupUseCase.class),
      scope.getInstance(CanInviteToGroupUseCase.class),
      scope.getInstance(CanEditGroupUseCase.class),
      scope.getInstance(CanTransferOwnershipInGroupUseCase.class),
      scope.getInstance(CanDeleteGroupUseCase.class),
      scope.getInstance(CanLeaveGroupUseCase.class),
      scope.getInstance(CanClearChatHistoryForEveryoneUseCase.class),
      scope.getInstance(EnableChatNotificationsUseCase.class),
      scope.getInstance(DisableChatNotificationsUseCase.class),
      scope.getInstance(AppScreenRouter.class),
      scope.getInstance(GetGroupLinkUseCase.class),
      scope.getInstance(ActionRouter.class),
      scope.getInstance(JoinToGroupUseCase.class),
      scope.getInstance(LeaveGroupUseCase.class),
      scope.getInstance(DeleteChatUseCase.class),
      scope.getInstance(ClearChatHistoryForEveryoneUseCase.class),
      scope.getInstance(ClearChatHistoryOnlyForMeUseCase.class),
      scope.getInstance(CanChangeAutoMessagesDeletionModeUseCase.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is returned unchanged, so the view model is built in whatever scope requested it
    // rather than in a named parent scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Not releasable, so Toothpick has no cached instance to drop when a scope releases memory.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With no scope annotation the class is unscoped, so Toothpick does not cache it and each
    // request calls createInstance for a new GroupMenuViewModel.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Not a singleton, so the view model is not shared between injection points.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Not a provider singleton either, so each request builds a new instance.
    return false;
  }
}
