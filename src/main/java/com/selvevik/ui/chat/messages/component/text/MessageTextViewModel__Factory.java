/*
 * Assembles a MessageTextViewModel from seventeen dependencies resolved in the requesting scope
 * and passes them positionally to its constructor. These include chat and environment identity,
 * the dialog, screen and action routers, and message sending and lookup use cases. They also
 * include an exception handler, a group of workspace-selection use cases and the UI event router.
 * All flags are false, so every request creates a new instance that is not cached and not tied to
 * a scope.
 */
package com.selvevik.ui.chat.messages.component.text;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageTextViewModel__Factory implements Factory<MessageTextViewModel> {
  @Override
  public MessageTextViewModel createInstance(Scope scope) {
    // The scope returned here is the caller's own, so all seventeen lookups share one resolution
    // chain.
    Scope targetScope = getTargetScope(scope);
    // Lookups run one after another in this order, so a missing binding stops the build before the
    // constructor is ever called and before later dependencies are resolved.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase getUserMessageOnceUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // This and the next four lookups fetch the workspace use cases: selected, all available,
    // deleted, add-to-selected and me-deleted. Their order here must mirror the constructor's
    // parameter order.
    com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase getSelectedWorkspaceIdsUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase getAllAvailableWorkspaceIdsForAccountUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase getWorkspacesDeletedUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase.class);
    com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase getWorkspacesMeDeletedUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase.class);
    com.selvevik.ui.events.UIEventRouter uIEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    // Seventeen arguments follow the constructor's parameter order exactly. Every type is unique,
    // so an accidental reorder fails compilation instead of silently mixing up use cases.
    return new MessageTextViewModel(
       chatStateId,
       environment,
       dialogRouter,
       appScreenRouter,
       getChatUseCase,
       canOpenLinkInternalUseCase,
       actionRouter,
       sendNewMessageUseCase,
       getUserMessageOnceUseCase,
       canSendMessageUseCase,
       exceptionHandler,
       getSelectedWorkspaceIdsUseCase,
       getAllAvailableWorkspaceIdsForAccountUseCase,
       getWorkspacesDeletedUseCase,
       addWorkspacesToSelectedUseCase,
       getWorkspacesMeDeletedUseCase,
       uIEventRouter
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  /**
   * A false result means no MessageTextViewModel is cached. Every injection runs all seventeen
   * lookups and the constructor again.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  /**
   * Returning the given scope unchanged is what lets this factory serve any chat scope without a
   * fixed scope annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
