/*
 * Builds a TransferOwnershipGroupViewModel for Toothpick from nine dependencies resolved in the
 * requesting scope. A GroupId must be bound in that scope, and it picks the group the view model
 * acts on. InvalidateMembersUseCase is taken from the group members package, not the channel one,
 * and the argument order differs from the channel factory's. Every flag method returns false, so
 * nothing is cached or scoped here.
 */
package com.selvevik.ui.transferownership;

import toothpick.Factory;
import toothpick.Scope;

public final class TransferOwnershipGroupViewModel__Factory implements Factory<TransferOwnershipGroupViewModel> {

  @Override
  public TransferOwnershipGroupViewModel createInstance(Scope scope) {
    // All lookups below go through the caller's scope, since getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.common.entity.GroupId groupId = targetScope.getInstance(com.selvevik.domain.common.entity.GroupId.class);
    com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase getGroupMembersUseCase = targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // This is the group-side InvalidateMembersUseCase, a different class from the channel-side
    // type with the same simple name.
    com.selvevik.domain.group.members.usecase.InvalidateMembersUseCase invalidateMembersUseCase = targetScope.getInstance(com.selvevik.domain.group.members.usecase.InvalidateMembersUseCase.class);
    com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase transferOwnershipUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase.class);
    com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase leaveChatUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase.class);
    com.selvevik.domain.chat.usecase.GetGroupUseCase getGroupUseCase = targetScope.getInstance(com.selvevik.domain.chat.usecase.GetGroupUseCase.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    // The exception handler comes third here, before the invalidate use case, and the order must
    // follow this constructor's parameters, not the channel variant's.
    return new TransferOwnershipGroupViewModel(groupId, getGroupMembersUseCase, exceptionHandler, invalidateMembersUseCase, transferOwnershipUseCase, leaveChatUseCase, getGroupUseCase, actionRouter, appScreenRouter);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
