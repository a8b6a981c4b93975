/*
 * Builds a MessageActionsRulesViewModel for the Toothpick injector by looking up eighteen
 * dependencies in the scope it is given and passing them to the constructor in one fixed order.
 * Each dependency is fetched with its own getInstance call on the same target scope. Whatever that
 * scope or its parents bind for each type is what the view model receives. Every annotation query
 * answers false and getTargetScope hands back its argument. The factory therefore declares no
 * scope, singleton or releasable binding, and the instance is built in whichever scope asked for
 * it.
 */
package com.selvevik.ui.message.actions.viewmodel;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageActionsRulesViewModel__Factory implements Factory<com.selvevik.ui.message.actions.viewmodel.MessageActionsRulesViewModel> {

  @Override
  public com.selvevik.ui.message.actions.viewmodel.MessageActionsRulesViewModel createInstance(Scope scope) {
    // All lookups below go through the scope chosen here. getTargetScope returns its argument
    // unchanged, so every dependency is resolved against the caller's scope.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // ChatStateId is a value taken from the scope like any service. It must be bound in this scope
    // or one of its parents for the lookup to succeed, which ties each built view model to the
    // chat state that scope carries.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase getUserMessageOnceUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase canReplyOnMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanEditMessageUseCase canEditMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanEditMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase canPinMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.GetMessagePinnedStateUseCase getMessagePinnedStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetMessagePinnedStateUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase canUnpinMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase canDeleteMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase canForwardMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageToSavedChat canSendMessageToSavedChat = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageToSavedChat.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanCopyMessageUseCase canCopyMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanCopyMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanCancelMyVoteUseCase canCancelMyVoteUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanCancelMyVoteUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanFinishPollUseCase canFinishPollUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanFinishPollUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSelectMessageUseCase canSelectMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSelectMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase canAddReactionUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase.class);
    // The feature-flag use case is resolved last, but only its place in the constructor call
    // matters. The order of lookups has no effect on the result because each one is independent.
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    // The eighteen arguments must stay in the same order as the constructor's parameters, starting
    // with environment and ending with the feature-flag use case.
    return new com.selvevik.ui.message.actions.viewmodel.MessageActionsRulesViewModel(environment, chatStateId, getChatStateUseCase, getUserMessageOnceUseCase, canReplyOnMessageUseCase, canEditMessageUseCase, canPinMessageUseCase, getMessagePinnedStateUseCase, canUnpinMessageUseCase, canDeleteMessageUseCase, canForwardMessageUseCase, canSendMessageToSavedChat, canCopyMessageUseCase, canCancelMyVoteUseCase, canFinishPollUseCase, canSelectMessageUseCase, canAddReactionUseCase, getFeatureEnabledUseCase);
  }

  /**
   * All five annotation checks return false. Toothpick treats the class as carrying no scope,
   * singleton or releasable marking, so each injection request builds a fresh view model instead
   * of reusing a cached one.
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

  /**
   * Returning the incoming scope means the instance is created in the scope that requested it and
   * not moved to a parent or named scope. Any dependency the caller's scope overrides is the one
   * that gets used.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
