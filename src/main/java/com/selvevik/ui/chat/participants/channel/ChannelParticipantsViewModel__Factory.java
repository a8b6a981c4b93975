/*
 * Builds a ChannelParticipantsViewModel for Toothpick by resolving sixteen dependencies from the
 * requesting scope and passing them to its constructor. createInstance asks getTargetScope which
 * scope to read from. That method hands back the caller's scope, so the view model lives wherever
 * it was requested. Every has…Annotation flag reports false, so Toothpick keeps no cached copy and
 * releases nothing. createInstance is the only place where an instance is produced.
 */
package com.selvevik.ui.chat.participants.channel;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.channel.members.usecase.AddUsersToChannelUseCase;
import com.selvevik.domain.channel.members.usecase.GetChannelMembersUseCase;
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.channel.members.usecase.InvalidateMembersUseCase;
import com.selvevik.domain.channel.members.usecase.MakeAdminUseCase;
import com.selvevik.domain.channel.members.usecase.RemoveMemberUseCase;
import com.selvevik.domain.channel.members.usecase.RevokeAdminUseCase;
import com.selvevik.domain.channel.members.usecase.SearchChannelMembersUseCase;
import com.selvevik.domain.channel.members.usecase.rules.CanMakeAdminUseCase;
import com.selvevik.domain.channel.members.usecase.rules.CanRemoveSubscriberUseCase;
import com.selvevik.domain.channel.members.usecase.rules.CanRevokeAdminUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.events.UIEventRouter;
import com.selvevik.ui.navigation.router.DialogRouter;
import java.lang.Override;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ChannelParticipantsViewModel: each dependency is looked up by class in the scope that asks, in the
 * constructor's order, and every call builds a new instance.
 */
public final class ChannelParticipantsViewModel__Factory implements Factory<ChannelParticipantsViewModel> {
  @Override
  public ChannelParticipantsViewModel createInstance(Scope scope) {
    // Reading through getTargetScope keeps the lookups and the scope decision in one place; here
    // both are the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // ChatStateId is resolved like the use cases, so whichever scope asks must be able to provide
    // one; if any lookup fails, no view model is built.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(GetMyChannelRoleUseCase.class);
    SearchChannelMembersUseCase searchChannelMembersUseCase = targetScope.getInstance(SearchChannelMembersUseCase.class);
    InvalidateMembersUseCase invalidateMembersUseCase = targetScope.getInstance(InvalidateMembersUseCase.class);
    MakeAdminUseCase makeAdminUseCase = targetScope.getInstance(MakeAdminUseCase.class);
    RemoveMemberUseCase removeMemberUseCase = targetScope.getInstance(RemoveMemberUseCase.class);
    RevokeAdminUseCase revokeAdminUseCase = targetScope.getInstance(RevokeAdminUseCase.class);
    CanRemoveSubscriberUseCase canRemoveSubscriberUseCase = targetScope.getInstance(CanRemoveSubscriberUseCase.class);
    CanRevokeAdminUseCase canRevokeAdminUseCase = targetScope.getInstance(CanRevokeAdminUseCase.class);
    CanMakeAdminUseCase canMakeAdminUseCase = targetScope.getInstance(CanMakeAdminUseCase.class);
    AddUsersToChannelUseCase addUsersToChannelUseCase = targetScope.getInstance(AddUsersToChannelUseCase.class);
    // The local is named channelMembersUseCase although its type is GetChannelMembersUseCase; it
    // is the thirteenth constructor argument.
    GetChannelMembersUseCase channelMembersUseCase = targetScope.getInstance(GetChannelMembersUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    UIEventRouter uiEventRouter = targetScope.getInstance(UIEventRouter.class);
    // All sixteen argument types differ, so a reordering here that no longer matches the
    // constructor fails to compile rather than silently swapping dependencies.
    return new ChannelParticipantsViewModel(chatStateId, getChatStateUseCase, getMyChannelRoleUseCase, searchChannelMembersUseCase, invalidateMembersUseCase, makeAdminUseCase, removeMemberUseCase, revokeAdminUseCase, canRemoveSubscriberUseCase, canRevokeAdminUseCase, canMakeAdminUseCase, addUsersToChannelUseCase, channelMembersUseCase, exceptionHandler, dialogRouter, uiEventRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope rather than a named one matches the class carrying no scope
    // annotation.
    return scope;
  }

  /**
   * With this and the four flags below false, Toothpick treats the binding as unscoped and
   * non-singleton, which is why each injection gets its own view model.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
