/*
 * Supplies a TfaSetEmailViewModel to Toothpick. It resolves two use cases that send a verification
 * code, one for creating TFA and one for creating required TFA, plus the exception handler. All
 * three come from the requesting scope and are passed to the constructor. With every annotation
 * flag false, each request produces a separate, uncached view model.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.email.set;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.SendVerificationCodeForCreateRequiredTfaUseCase;
import com.selvevik.domain.auth.usecase.SendVerificationCodeToCreateTfaUseCase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Silences a naming inspection triggered by the double underscore; it has no runtime effect.
 */
@SuppressWarnings("ClassNamingConvention")
public final class TfaSetEmailViewModel__Factory implements Factory<TfaSetEmailViewModel> {
  @Override
  public TfaSetEmailViewModel createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    SendVerificationCodeToCreateTfaUseCase sendVerificationCodeToCreateTfaUseCaseImpl = toothpickParentScope.getInstance(SendVerificationCodeToCreateTfaUseCase.class);
    SendVerificationCodeForCreateRequiredTfaUseCase sendVerificationCodeForCreateRequiredTfaUseCase = toothpickParentScope.getInstance(SendVerificationCodeForCreateRequiredTfaUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    // The two send use cases have distinct types, so their order here is fixed by the constructor
    // and checked at compile time.
    return new TfaSetEmailViewModel(sendVerificationCodeToCreateTfaUseCaseImpl, sendVerificationCodeForCreateRequiredTfaUseCase, exceptionHandler);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False here and in the neighbouring flags means Toothpick treats the view model as unscoped.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
