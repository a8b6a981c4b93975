/*
 * Produces a CanSendVoiceMessageUseCase for Toothpick from the requesting scope's GetChatUseCase,
 * CanSendMessageUseCase and GetFeatureEnabledUseCase. It reports no scope, singleton or releasable
 * annotation, so each request that reaches this factory gets a fresh object.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSendVoiceMessageUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    // The three lookups run in constructor order and all use the same targetScope.
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    return new com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase(getChatUseCase, canSendMessageUseCase, getFeatureEnabledUseCase);
  }

  /**
   * Keeping the given scope means the dependencies and the result belong to the scope where the
   * request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
