/*
 * Lets Toothpick construct CanClearChatHistoryForEveryoneUseCase through its no-argument
 * constructor. The scope passed to createInstance is not consulted, nothing is cached, and all
 * five annotation queries answer false, so every request yields a new object.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanClearChatHistoryForEveryoneUseCase__Factory implements Factory<CanClearChatHistoryForEveryoneUseCase> {
  @Override
  public CanClearChatHistoryForEveryoneUseCase createInstance(Scope scope) {
    return new CanClearChatHistoryForEveryoneUseCase();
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
