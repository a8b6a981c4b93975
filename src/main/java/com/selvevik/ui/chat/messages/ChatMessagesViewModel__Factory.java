/*
 * Builds a ChatMessagesViewModel for Toothpick by resolving its twelve constructor dependencies
 * from the given scope. These include the chat state id, chat and message use cases, the channel
 * role and reply rules, a feature flag check, a navigation helper, a mark-as-read use case and an
 * exception handler. All lookups go through the target scope, which is the scope passed in, and
 * createInstance always constructs a new view model. Every annotation query returns false, so the
 * factory declares no scope, singleton or releasable binding.
 */
package com.selvevik.ui.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatMessagesViewModel__Factory implements Factory<ChatMessagesViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatMessagesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The chat state id is resolved like any service, so which chat the view model serves is
    // decided by the ChatStateId binding the scope holds, not by this factory.
    Object param1 = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    Object param2 = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    Object param3 = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    Object param4 = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetChatMessagesUseCase.class);
    Object param5 = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    Object param6 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    Object param7 = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetUserMessageUseCase.class);
    Object param8 = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase.class);
    Object param9 = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    Object param10 = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase.class);
    Object param11 = targetScope.getInstance(com.selvevik.ui.chat.messages.GoToMessageInChatHelper.class);
    Object param12 = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase.class);
    // Arguments are positional, so adding or reordering a constructor parameter needs matching
    // changes to both the lookups and the casts here.
    return new ChatMessagesViewModel((com.selvevik.domain.common.entity.ChatStateId) param1, (com.selvevik.domain.chat.state.usecase.GetChatUseCase) param2, (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) param3, (com.selvevik.domain.chat.messages.usecase.GetChatMessagesUseCase) param4, (com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase) param5, (com.selvevik.common.exception.ExceptionHandler) param6, (com.selvevik.domain.chat.messages.usecase.GetUserMessageUseCase) param7, (com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase) param8, (com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase) param9, (com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase) param10, (com.selvevik.ui.chat.messages.GoToMessageInChatHelper) param11, (com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase) param12);
  }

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

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means all twelve lookups happen in the caller's scope
    // and whatever it inherits.
    return scope;
  }
}
