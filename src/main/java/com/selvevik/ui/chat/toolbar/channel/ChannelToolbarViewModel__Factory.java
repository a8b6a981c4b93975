/*
 * Creates ChannelToolbarViewModel instances for Toothpick. The chat state id, the channel role,
 * chat state and connection state use cases, and the screen router are fetched from the given
 * scope and passed to the constructor. A new view model comes from each call, and no scope or
 * singleton annotation is reported.
 */
package com.selvevik.ui.chat.toolbar.channel;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChannelToolbarViewModel__Factory implements Factory<ChannelToolbarViewModel> {

  @Override
  public ChannelToolbarViewModel createInstance(Scope scope) {
    // The target scope is the argument itself, so dependencies come from the caller's scope.
    scope = getTargetScope(scope);
    ChatStateId chatStateId = scope.getInstance(ChatStateId.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = scope.getInstance(GetMyChannelRoleUseCase.class);
    AppScreenRouter appScreenRouter = scope.getInstance(AppScreenRouter.class);
    GetChatStateUseCase getChatStateUseCase = scope.getInstance(GetChatStateUseCase.class);
    GetConnectionStateUseCase getConnectionStateUseCase = scope.getInstance(GetConnectionStateUseCase.class);
    // Arguments are passed in the constructor's declared order.
    return new ChannelToolbarViewModel(chatStateId, getMyChannelRoleUseCase, appScreenRouter, getChatStateUseCase, getConnectionStateUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so this view model is treated as unscoped and non-releasable.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
