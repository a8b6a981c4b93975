/*
 * Supplies GetChannelUseCase to Toothpick by resolving one ChatRepository from the requesting
 * scope and constructing a new use case around it.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChannelUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetChannelUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetChannelUseCase createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Whether this ChatRepository is shared depends on its own binding. This factory only makes
    // the use case itself new on each call.
    com.selvevik.domain.chat.usecase.GetChannelUseCase GetChannelUseCase = new com.selvevik.domain.chat.usecase.GetChannelUseCase(
        /* chatRepository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetChannelUseCase;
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
  public boolean hasScopeAnnotation() {
    // Returns false, like every flag in this class.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
