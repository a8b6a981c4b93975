/*
 * Lets Toothpick build CanForwardMessageUseCase around the GetChatUseCase bound in the requesting
 * scope. It reports no scope, singleton or releasable annotation.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.chat.state.usecase.GetChatUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanForwardMessageUseCase__Factory implements Factory<CanForwardMessageUseCase> {
  @Override
  public CanForwardMessageUseCase createInstance(Scope scope) {
    // If GetChatUseCase cannot be resolved here, getInstance throws and the forward check is never
    // constructed.
    GetChatUseCase getChatUseCase = (GetChatUseCase) getTargetScope(scope).getInstance(GetChatUseCase.class);
    return new CanForwardMessageUseCase(getChatUseCase);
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
