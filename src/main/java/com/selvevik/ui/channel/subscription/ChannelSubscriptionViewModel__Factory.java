/*
 * A Toothpick factory that builds ChannelSubscriptionViewModel from the chat id, a chat-state use
 * case and a subscribe use case, all taken from the scope it is given.
 */
package com.selvevik.ui.channel.subscription;

import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class ChannelSubscriptionViewModel__Factory implements Factory<ChannelSubscriptionViewModel> {
  @Override
  public ChannelSubscriptionViewModel createInstance(Scope scope) {
    // The lookups run in the scope passed in, because getTargetScope returns that scope unchanged.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatId = targetScope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    SubscribeToChannelUseCase subscribeToChannelUseCase = targetScope.getInstance(SubscribeToChannelUseCase.class);
    // The arguments must follow the constructor's parameter order.
    return new ChannelSubscriptionViewModel(chatId, getChatStateUseCase, subscribeToChannelUseCase);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * With every annotation flag false, the binding is unscoped and each request produces a new view
   * model.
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
