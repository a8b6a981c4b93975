/*
 * Creates CanAddReactionUseCase objects for Toothpick, giving each one the GetChatUseCase and
 * GetFeatureEnabledUseCase found in the requesting scope. No annotation flag is set, so Toothpick
 * caches nothing and every request runs createInstance again.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanAddReactionUseCase__Factory implements Factory<CanAddReactionUseCase> {
  @Override
  public CanAddReactionUseCase createInstance(Scope scope) {
    // Both collaborators are looked up in this one scope, in constructor order. A missing binding
    // for either stops construction with a Toothpick exception.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = (com.selvevik.domain.chat.state.usecase.GetChatUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = (com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase) targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    return new CanAddReactionUseCase(getChatUseCase, getFeatureEnabledUseCase);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
