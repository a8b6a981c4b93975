/*
 * Builds a TransferOwnershipChannelViewModel for Toothpick by resolving ten dependencies from the
 * requesting scope and passing them to its constructor. Among them is a ChannelId, so the scope
 * used must have a ChannelId bound, which ties each view model to one channel. The member use
 * cases come from the channel members package. The flag methods all return false: there is no
 * scope, singleton or releasable annotation, and no instance is cached here.
 */
package com.selvevik.ui.transferownership;

import toothpick.Factory;
import toothpick.Scope;

public final class TransferOwnershipChannelViewModel__Factory implements Factory<TransferOwnershipChannelViewModel> {

  @Override
  public TransferOwnershipChannelViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so every lookup below uses the caller's scope
    // and, by Toothpick's normal lookup, its parents.
    Scope targetScope = getTargetScope(scope);
    // Looked up first as plain data, the ChannelId picks the channel whose ownership the view
    // model works on.
    com.selvevik.domain.common.entity.ChannelId channelId = targetScope.getInstance(com.selvevik.domain.common.entity.ChannelId.class);
    com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase searchChannelMembersUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase.class);
    com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase invalidateMembersUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase getChannelMembersUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase transferOwnershipUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase.class);
    com.selvevik.domain.chat.usecase.GetChannelUseCase getChannelUseCase = targetScope.getInstance(com.selvevik.domain.chat.usecase.GetChannelUseCase.class);
    com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase leaveChatUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    // Arguments go by position; both routers come last, after the use cases and the exception
    // handler, matching the constructor's order.
    return new TransferOwnershipChannelViewModel(channelId, searchChannelMembersUseCase, invalidateMembersUseCase, getChannelMembersUseCase, exceptionHandler, transferOwnershipUseCase, getChannelUseCase, leaveChatUseCase, actionRouter, appScreenRouter);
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
