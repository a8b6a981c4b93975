/*
 * Creates SaveDraftUseCase instances on demand for Toothpick. createInstance pulls the single
 * ChatStateRepository dependency out of the requesting scope.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SaveDraftUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.SaveDraftUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.SaveDraftUseCase createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // A new object is built on each call. Whether the repository is shared depends on how
    // ChatStateRepository is bound in that scope.
    com.selvevik.domain.chat.state.usecase.SaveDraftUseCase SaveDraftUseCase = new com.selvevik.domain.chat.state.usecase.SaveDraftUseCase(
        /* chatStateRepository */ targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class)
    );
    return SaveDraftUseCase;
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
    // No scope, singleton or releasable flag is set, so the injector does not cache the result.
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
