/*
 * Supplies EnvironmentsViewModel instances to Toothpick. createInstance asks the given scope for
 * an Environment, five use cases from the account spaces package and an ExceptionHandler, then
 * passes all seven to the constructor. Nothing is kept between calls: each request resolves its
 * dependencies again from whatever scope the caller supplies.
 */
package com.selvevik.ui.intent.chat.link;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentsViewModel__Factory implements Factory<com.selvevik.ui.intent.chat.link.EnvironmentsViewModel> {
  @Override public com.selvevik.ui.intent.chat.link.EnvironmentsViewModel createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope, so the Environment and use cases come from
    // whichever scope requested the view model. A scope that binds a different Environment yields
    // a view model wired to that one.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase getSelectedWorkspaceIdsUseCase = (com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase getAllAvailableWorkspaceIdsForAccountUseCase = (com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase getWorkspacesDeletedUseCase = (com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase.class);
    com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = (com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // This lookup comes after the exception handler, matching its seventh place in the constructor
    // call. The order of lookups only decides which failure surfaces first, while the argument
    // order below must match the constructor.
    com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase getWorkspacesMeDeletedUseCase = (com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase.class);
    return new com.selvevik.ui.intent.chat.link.EnvironmentsViewModel(environment, getSelectedWorkspaceIdsUseCase, getAllAvailableWorkspaceIdsForAccountUseCase, getWorkspacesDeletedUseCase, addWorkspacesToSelectedUseCase, exceptionHandler, getWorkspacesMeDeletedUseCase);
  }

  /**
   * With every annotation flag false the binding is unscoped, so each injection of
   * EnvironmentsViewModel gets a new instance built by createInstance.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
