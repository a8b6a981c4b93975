/*
 * Creates GetChannelInviteLinkUseCase objects for Toothpick from the same four collaborators as
 * the invite-link generator factory: the members repository, the invite rule, the role lookup and
 * the chat-state lookup. All come from the requested scope and go straight into the constructor.
 * The annotation flags are false, so nothing is pinned to a scope or shared as a singleton.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChannelInviteLinkUseCase__Factory implements Factory<GetChannelInviteLinkUseCase> {
  @Override
  public GetChannelInviteLinkUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    // The invite rule and the role lookup are resolved as injected instances, so any bindings the
    // scope holds for them apply here too.
    com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase canInviteToChannelUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    GetChannelInviteLinkUseCase getChannelInviteLinkUseCase = new GetChannelInviteLinkUseCase(channelMembersRepository, canInviteToChannelUseCase, getMyChannelRoleUseCase, getChatStateUseCase);
    return getChannelInviteLinkUseCase;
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
