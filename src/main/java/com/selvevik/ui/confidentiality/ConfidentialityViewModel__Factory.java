/*
 * Builds a ConfidentialityViewModel for toothpick. createInstance takes three account use cases,
 * the Environment and an ExceptionHandler from the injection scope and passes them to the
 * constructor in that order. Nothing is cached, and every annotation query returns false, so this
 * factory reports the view model as neither scoped nor a singleton.
 */
package com.selvevik.ui.confidentiality;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase;
import com.selvevik.domain.account.usecase.StartClearingMyChatsHistoryUseCase;
import com.selvevik.domain.account.usecase.UpdateAccountUserPrivacyUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class ConfidentialityViewModel__Factory implements Factory<ConfidentialityViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ConfidentialityViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so all five lookups resolve against the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    GetAccountOnceUseCase getAccountOnceUseCase = targetScope.getInstance(GetAccountOnceUseCase.class);
    UpdateAccountUserPrivacyUseCase updateAccountUserPrivacyUseCase = targetScope.getInstance(UpdateAccountUserPrivacyUseCase.class);
    StartClearingMyChatsHistoryUseCase startClearingMyChatsHistoryUseCase = targetScope.getInstance(StartClearingMyChatsHistoryUseCase.class);
    Environment environment = targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // The constructor runs only after all five lookups return, and each call yields a newly built
    // view model.
    return new ConfidentialityViewModel(getAccountOnceUseCase, updateAccountUserPrivacyUseCase, startClearingMyChatsHistoryUseCase, environment, exceptionHandler
    );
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
  public boolean hasProvidesReleasableAnnotation() {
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
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
