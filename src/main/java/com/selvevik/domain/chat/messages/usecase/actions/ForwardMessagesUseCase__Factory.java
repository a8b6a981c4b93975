/*
 * Creates ForwardMessagesUseCase instances for Toothpick, each backed by the
 * ForwardMessagesRepository that the requesting scope resolves.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ForwardMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ForwardMessagesUseCase__Factory implements Factory<ForwardMessagesUseCase> {
  @Override
  public ForwardMessagesUseCase createInstance(Scope scope) {
    // getTargetScope returns the same scope, so the repository comes from the caller's scope or
    // one of its parents.
    Scope targetScope = getTargetScope(scope);
    ForwardMessagesRepository repository = targetScope.getInstance(ForwardMessagesRepository.class);
    return new ForwardMessagesUseCase(repository);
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
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // There is no singleton flag, so each injection gets its own use case object.
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
