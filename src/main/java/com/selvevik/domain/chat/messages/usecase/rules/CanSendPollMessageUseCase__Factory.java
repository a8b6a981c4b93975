/*
 * Creates a CanSendPollMessageUseCase by resolving three dependencies from the requesting scope
 * and passing them to its constructor. The false flags below tell Toothpick not to cache or scope
 * the result.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSendPollMessageUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    // CanSendMessageUseCase is resolved as a whole object rather than rebuilt here, so whatever it
    // needs is supplied by its own binding or factory in the same scope.
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    // The arguments follow the constructor's order: GetChatUseCase, CanSendMessageUseCase, then
    // GetFeatureEnabledUseCase.
    return new com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase(getChatUseCase, canSendMessageUseCase, getFeatureEnabledUseCase);
  }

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
