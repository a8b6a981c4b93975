/*
 * Produces the view model behind a group's invite link. It gives the view model the group's id,
 * use cases to get the current link and generate a new one, a dialog router and an exception
 * handler. All five are resolved from one Toothpick scope.
 */
package com.selvevik.ui.group.invite.link;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.common.entity.GroupId;
import com.selvevik.domain.group.members.usecase.GenerateNewGroupInviteLinkUseCase;
import com.selvevik.domain.group.members.usecase.GetGroupInviteLinkUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupInviteLinkViewModel__Factory implements Factory<GroupInviteLinkViewModel> {
  @Override
  public GroupInviteLinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope must bind a GroupId; it is the only value here that identifies which group's link
    // the view model works on, while the rest are shared services.
    com.selvevik.domain.common.entity.GroupId groupId = targetScope.getInstance(com.selvevik.domain.common.entity.GroupId.class);
    GetGroupInviteLinkUseCase getGroupInviteLinkUseCase = targetScope.getInstance(GetGroupInviteLinkUseCase.class);
    GenerateNewGroupInviteLinkUseCase generateNewGroupInviteLinkUseCase = targetScope.getInstance(GenerateNewGroupInviteLinkUseCase.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // The group id goes first, followed by the get and generate use cases, then the router and
    // handler, in constructor order.
    return new GroupInviteLinkViewModel(groupId, getGroupInviteLinkUseCase, generateNewGroupInviteLinkUseCase, dialogRouter, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
