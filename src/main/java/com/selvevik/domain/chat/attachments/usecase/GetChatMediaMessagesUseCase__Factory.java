/*
 * Provides GetChatMediaMessagesUseCase to the injector: createInstance pulls a
 * ChatAttachmentsRepository from the supplied Toothpick scope and builds the use case around it.
 */
package com.selvevik.domain.chat.attachments.usecase;

import com.selvevik.domain.chat.attachments.ChatAttachmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChatMediaMessagesUseCase__Factory implements Factory<GetChatMediaMessagesUseCase> {
  @Override
  public GetChatMediaMessagesUseCase createInstance(Scope scope) {
    // Resolution happens in the scope getTargetScope returns, which is the incoming scope itself,
    // so that scope's ChatAttachmentsRepository binding is used.
    Scope targetScope = getTargetScope(scope);
    ChatAttachmentsRepository repository = targetScope.getInstance(ChatAttachmentsRepository.class);
    return new GetChatMediaMessagesUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // The all-false annotation answers make the use case unscoped and unshared, so every request
    // creates a new one.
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
