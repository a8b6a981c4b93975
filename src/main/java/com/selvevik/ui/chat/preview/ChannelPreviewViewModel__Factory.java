/*
 * Builds a ChannelPreviewViewModel for the Toothpick injector. createInstance takes the scope from
 * getTargetScope, which is the caller's own scope. It looks up each of the view model's eighteen
 * constructor dependencies there one by one, then passes them to the constructor in its parameter
 * order. The five flag methods all return false, so this factory declares no scope, singleton or
 * releasable annotation for the class or its provider.
 */
package com.selvevik.ui.chat.preview;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The factory holds no fields, so one instance can serve any number of createInstance calls.
 */
@SuppressWarnings("rawtypes")
public final class ChannelPreviewViewModel__Factory implements Factory<com.selvevik.ui.chat.preview.ChannelPreviewViewModel> {
  @Override()
  @SuppressWarnings("unchecked")
  public com.selvevik.ui.chat.preview.ChannelPreviewViewModel createInstance(Scope scope) {
    // Every lookup below runs against this scope, so all dependencies must be resolvable from the
    // scope the request came from.
    Scope targetScope = getTargetScope(scope);
    // The chat identity is fetched from the scope like any service. Two previews for different
    // chats therefore need two scopes, each able to supply its own ChatStateId.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = (com.selvevik.domain.common.entity.ChatStateId) targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    // Each lookup is independent, so their order changes only which missing binding is reported
    // first, not the values obtained.
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase getMyChannelRoleUseCase = (com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    com.selvevik.domain.environment.chats.usecase.UpdateChatStateNotificationUseCase updateChatStateNotificationUseCase = (com.selvevik.domain.environment.chats.usecase.UpdateChatStateNotificationUseCase) targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.UpdateChatStateNotificationUseCase.class);
    com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase deleteChatUseCase = (com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase) targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase.class);
    com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase leaveChatUseCase = (com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase) targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = (com.selvevik.ui.navigation.router.AppScreenRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = (com.selvevik.ui.navigation.router.ActionRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.domain.channel.members.usecase.rules.CanChangeNotificationUseCase canChangeNotificationUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanChangeNotificationUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanChangeNotificationUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase canCopyChannelLinkUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase canInviteToChannelUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanEditSettingsUseCase canEditSettingsUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanEditSettingsUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanEditSettingsUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanEditSubscribersUseCase canEditSubscribersUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanEditSubscribersUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanEditSubscribersUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanRemoveChannelUseCase canRemoveChannelUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanRemoveChannelUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanRemoveChannelUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanTransferOwnershipUseCase canTransferOwnershipUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanTransferOwnershipUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanTransferOwnershipUseCase.class);
    com.selvevik.domain.channel.members.usecase.rules.CanLeaveChannelUseCase canLeaveChannelUseCase = (com.selvevik.domain.channel.members.usecase.rules.CanLeaveChannelUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.rules.CanLeaveChannelUseCase.class);
    // These two lookups serve subscribing and fetching the channel link. They are resolved in the
    // same way as the rules above them.
    com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase subscribeToChannelUseCase = (com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetChannelLinkUseCase getChannelLinkUseCase = (com.selvevik.domain.channel.members.usecase.GetChannelLinkUseCase) targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetChannelLinkUseCase.class);
    // Arguments are positional, but every parameter has a distinct type. If the constructor's
    // parameter order changes, this call fails to compile instead of silently passing one
    // dependency in another's place.
    return new com.selvevik.ui.chat.preview.ChannelPreviewViewModel(chatStateId, getChatStateUseCase, getMyChannelRoleUseCase, updateChatStateNotificationUseCase, deleteChatUseCase, leaveChatUseCase, appScreenRouter, actionRouter, canChangeNotificationUseCase, canCopyChannelLinkUseCase, canInviteToChannelUseCase, canEditSettingsUseCase, canEditSubscribersUseCase, canRemoveChannelUseCase, canTransferOwnershipUseCase, canLeaveChannelUseCase, subscribeToChannelUseCase, getChannelLinkUseCase);
  }

  @Override()
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    // Returns the incoming scope unchanged, so the factory never moves the lookups to a parent or
    // named scope.
    return scope;
  }

  @Override()
  public boolean hasReleasableAnnotation() {
    // Both releasable flags are false, so the factory reports no releasable marking for either the
    // class or a provider.
    return false;
  }

  @Override()
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override()
  public boolean hasSingletonAnnotation() {
    // Both singleton flags are false, so nothing here asks the injector to keep one shared view
    // model.
    return false;
  }

  @Override()
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override()
  public boolean hasScopeAnnotation() {
    // With no scope annotation reported, the class is not tied to any particular named scope.
    return false;
  }
}
