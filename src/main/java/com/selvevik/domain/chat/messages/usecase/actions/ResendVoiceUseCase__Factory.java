/*
 * Builds a ResendVoiceUseCase for Toothpick, handing it the ChatMessagesRepository that the
 * requesting scope resolves. The resend file and media factories above take the same dependency.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ResendVoiceUseCase__Factory implements Factory<ResendVoiceUseCase> {
  @Override
  public ResendVoiceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    return new ResendVoiceUseCase(repository);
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

  /**
   * All flags are false, so Toothpick stores no instance and calls this factory again on the next
   * request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
