/*
 * Creates ConfirmReadPinUseCase for Toothpick, resolving a PinnedMessagesRepository from the
 * requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.PinnedMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ConfirmReadPinUseCase__Factory implements Factory<ConfirmReadPinUseCase> {
  @Override
  public ConfirmReadPinUseCase createInstance(Scope scope) {
    // getTargetScope returns the incoming scope unchanged, so the pinned-messages repository is
    // the one bound where the use case is requested.
    Scope targetScope = getTargetScope(scope);
    PinnedMessagesRepository repository = targetScope.getInstance(PinnedMessagesRepository.class);
    return new ConfirmReadPinUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All annotation answers are false, leaving the use case unscoped, so Toothpick constructs a
    // new ConfirmReadPinUseCase for every injection.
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
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
