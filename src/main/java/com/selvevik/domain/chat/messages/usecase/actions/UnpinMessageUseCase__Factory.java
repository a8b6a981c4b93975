/*
 * Supplies Toothpick with UnpinMessageUseCase instances, each wrapping the
 * PinnedMessagesRepository bound in the requesting scope. It reports no scope, singleton or
 * releasable annotation, so created objects are not shared.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.PinnedMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UnpinMessageUseCase__Factory implements Factory<UnpinMessageUseCase> {
  @Override
  public UnpinMessageUseCase createInstance(Scope scope) {
    // The repository comes from the same scope that requested the use case; if it cannot be
    // resolved, getInstance throws and nothing is constructed.
    PinnedMessagesRepository pinnedMessagesRepository = (PinnedMessagesRepository) getTargetScope(scope).getInstance(PinnedMessagesRepository.class);
    return new UnpinMessageUseCase(pinnedMessagesRepository);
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
