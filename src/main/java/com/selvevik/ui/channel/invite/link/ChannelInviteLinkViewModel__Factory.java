/*
 * A Toothpick factory that builds ChannelInviteLinkViewModel by pulling five dependencies out of
 * the scope it is given: the chat id, two invite-link use cases, a dialog router and an exception
 * handler. It then passes them straight to the constructor.
 */
package com.selvevik.ui.channel.invite.link;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.channel.members.usecase.GenerateNewChannelInviteLinkUseCase;
import com.selvevik.domain.channel.members.usecase.GetChannelInviteLinkUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChannelInviteLinkViewModel__Factory implements Factory<ChannelInviteLinkViewModel> {
  @Override
  public ChannelInviteLinkViewModel createInstance(Scope scope) {
    // The target scope is the scope passed in, so every lookup runs in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatId = targetScope.getInstance(ChatStateId.class);
    GetChannelInviteLinkUseCase getChannelInviteLinkUseCase = targetScope.getInstance(GetChannelInviteLinkUseCase.class);
    GenerateNewChannelInviteLinkUseCase generateNewChannelInviteLinkUseCase = targetScope.getInstance(GenerateNewChannelInviteLinkUseCase.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // The argument order must match the constructor's parameter order, since nothing here checks
    // which value goes where.
    return new ChannelInviteLinkViewModel(chatId, getChannelInviteLinkUseCase, generateNewChannelInviteLinkUseCase, dialogRouter, exceptionHandler);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five flags are false, so Toothpick treats this binding as unscoped and calls
   * createInstance again for each request instead of caching one instance.
   */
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
