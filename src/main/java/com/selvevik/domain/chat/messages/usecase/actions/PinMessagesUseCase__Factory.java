/*
 * Builds a PinMessagesUseCase for Toothpick from a PinnedMessagesRepository and a
 * CanPinMessageUseCase, both resolved in the scope that asks for it.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.PinnedMessagesRepository;
import com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class PinMessagesUseCase__Factory implements Factory<PinMessagesUseCase> {
  @Override
  public PinMessagesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PinnedMessagesRepository repository = targetScope.getInstance(PinnedMessagesRepository.class);
    CanPinMessageUseCase canPinMessageUseCase = targetScope.getInstance(CanPinMessageUseCase.class);
    // Both dependencies come from one target scope. The constructor takes them in this order: the
    // repository, then CanPinMessageUseCase.
    return new PinMessagesUseCase(repository, canPinMessageUseCase);
  }

  /**
   * All annotation flags are false, so nothing is cached or released and every request yields a
   * new instance.
   */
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
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
