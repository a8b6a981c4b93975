/*
 * Toothpick factory for InviteChatViewModel. It resolves the Environment,
 * GetAllAvailableWorkspacesForAccountUseCase, GetInvitedChatUseCase,
 * AddWorkspacesToSelectedUseCase and ExceptionHandler from one scope and passes them to the
 * constructor in that order. Every annotation flag is false and the target scope is the one passed
 * in, so nothing is declared cached and each call builds a new view model.
 */
package com.selvevik.ui.intent.chat.invite;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase;
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.intent.chat.invite.usecase.GetInvitedChatUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteChatViewModel__Factory implements Factory<InviteChatViewModel> {
  @SuppressWarnings("ALL")
  @Override
  public InviteChatViewModel createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Environment environment = parentScope.getInstance(Environment.class);
    GetAllAvailableWorkspacesForAccountUseCase getAllAvailableWorkspacesForAccountUseCase = parentScope.getInstance(GetAllAvailableWorkspacesForAccountUseCase.class);
    // The local is named getInviteChatUseCase but holds a GetInvitedChatUseCase; it is the third
    // constructor argument.
    GetInvitedChatUseCase getInviteChatUseCase = parentScope.getInstance(GetInvitedChatUseCase.class);
    AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = parentScope.getInstance(AddWorkspacesToSelectedUseCase.class);
    ExceptionHandler exceptionHandler = parentScope.getInstance(ExceptionHandler.class);
    return new InviteChatViewModel (environment, getAllAvailableWorkspacesForAccountUseCase, getInviteChatUseCase, addWorkspacesToSelectedUseCase, exceptionHandler);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means lookups start there; no annotation moves them to an outer
    // scope.
    return scope;
  }
}
