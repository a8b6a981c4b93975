/*
 * Builds the view model for inviting people to the global space by email. It takes three
 * dependencies from the Toothpick scope passed to createInstance: the invite-by-emails use case, a
 * dialog router and an exception handler. It then hands them to the constructor.
 */
package com.selvevik.ui.globalspace.invite.email;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.globalspace.members.usecase.InviteToGlobalspaceByEmailsUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToGlobalspaceByEmailViewModel__Factory implements Factory<InviteToGlobalspaceByEmailViewModel> {
  @Override
  public InviteToGlobalspaceByEmailViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    InviteToGlobalspaceByEmailsUseCase inviteToGlobalspaceByEmailsUseCase = targetScope.getInstance(InviteToGlobalspaceByEmailsUseCase.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // Arguments are positional, so their order must follow the view model constructor's parameter
    // list.
    return new InviteToGlobalspaceByEmailViewModel(inviteToGlobalspaceByEmailsUseCase, dialogRouter, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of the five flags is false, so Toothpick is told this class carries no releasable,
   * singleton or scope marking.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
