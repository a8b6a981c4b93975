/*
 * Gives Toothpick a way to build CanCopyMessageUseCase, whose constructor needs no dependencies.
 * createInstance never touches the scope, and because every annotation flag is false, each
 * injection gets its own fresh instance.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanCopyMessageUseCase__Factory implements Factory<CanCopyMessageUseCase> {
  @Override
  public CanCopyMessageUseCase createInstance(Scope scope) {
    return new CanCopyMessageUseCase();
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
