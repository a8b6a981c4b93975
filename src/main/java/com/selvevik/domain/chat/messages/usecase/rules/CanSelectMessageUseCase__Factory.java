/*
 * Gives Toothpick a way to construct CanSelectMessageUseCase, which has a no-argument constructor.
 * createInstance ignores the scope, and since every annotation flag is false, each injection
 * receives a separate instance.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSelectMessageUseCase__Factory implements Factory<CanSelectMessageUseCase> {
  @Override
  public CanSelectMessageUseCase createInstance(Scope scope) {
    return new CanSelectMessageUseCase();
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
