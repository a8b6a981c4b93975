/*
 * Builds a SendNewMessageUseCase for the Toothpick injector by taking nine collaborators from the
 * requesting scope and passing them to its constructor. createInstance asks getTargetScope which
 * scope to resolve from, fetches each dependency from that scope, then constructs the object. The
 * remaining methods tell Toothpick that the class has no scope, singleton or releasable
 * annotation. No state is kept between calls, so each createInstance call yields a new instance.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SendNewMessageUseCase__Factory implements Factory<SendNewMessageUseCase> {
  @Override
  public SendNewMessageUseCase createInstance(Scope scope) {
    // The scope is looked up once and reused for all nine lookups; because getTargetScope returns
    // its argument, they resolve from the scope that asked for the use case.
    Scope targetScope = getTargetScope(scope);
    // If a type is not bound or injectable in this scope or its parents, getInstance throws and no
    // use case is built.
    Environment environment = (Environment) targetScope.getInstance(Environment.class);
    com.selvevik.domain.chat.messages.ChatMessagesRepository chatMessagesRepository = (com.selvevik.domain.chat.messages.ChatMessagesRepository) targetScope.getInstance(com.selvevik.domain.chat.messages.ChatMessagesRepository.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = (com.selvevik.domain.chat.state.usecase.GetChatUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = (com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase canSendPollMessageUseCase = (com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase canSendVoiceMessageUseCase = (com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase canSendSelectedBotButtonMessageUseCase = (com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase.class);
    // The argument order mirrors the constructor's parameter list. Every argument has a distinct
    // type, so a change to that list makes this line fail to compile instead of putting a
    // collaborator in the wrong slot.
    return new SendNewMessageUseCase(environment, chatMessagesRepository, getChatStateUseCase, getChatUseCase, canSendMessageUseCase, canSendPollMessageUseCase, canSendVoiceMessageUseCase, getMyChannelRoleUseCase, canSendSelectedBotButtonMessageUseCase);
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
