/*
 * Assembles a GenerateNewChannelInviteLinkUseCase for Toothpick from four collaborators found in
 * the requested scope: the channel members repository, the invite permission rule, the
 * current-role use case and the chat-state use case. createInstance resolves them one by one and
 * hands them to the constructor in that order. The false flags leave the result unscoped and not
 * held as a singleton.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GenerateNewChannelInviteLinkUseCase__Factory implements Factory<GenerateNewChannelInviteLinkUseCase> {
  @Override
  public GenerateNewChannelInviteLinkUseCase createInstance(Scope scope) {
    // The target scope is the passed scope itself, so every lookup below goes through the caller's
    // scope rather than a fixed one.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase canInviteToChannelUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    // Arguments follow the constructor's parameter order, and a new use case is built on each
    // call.
    GenerateNewChannelInviteLinkUseCase generateNewChannelInviteLinkUseCase = new GenerateNewChannelInviteLinkUseCase(channelMembersRepository, canInviteToChannelUseCase, getMyChannelRoleUseCase, getChatStateUseCase);
    return generateNewChannelInviteLinkUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
