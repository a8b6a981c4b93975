/*
 * Builds a TfaRecoveryPasswordViewModel from a Toothpick scope. A String bound under a qualifying
 * name, a RecoverTfaCodeUseCase and an ExceptionHandler are fetched and passed to the constructor
 * in that order. Each flag method returns false, so the factory declares no singleton, releasable
 * or scope binding.
 */
package com.selvevik.ui.two.factor.authorization.password.recovery;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.two.factor.authorization.usecase.RecoverTfaCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaRecoveryPasswordViewModel__Factory implements Factory<TfaRecoveryPasswordViewModel> {

    @Override
    public TfaRecoveryPasswordViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Type and name together select this String, so the scope must hold a String bound under
        // exactly this name for the lookup to find it.
        String verificationCode = targetScope.getInstance(String.class, "com.selvevik.ui.two.factor.authorization.password.recovery.VerificationCode");
        RecoverTfaCodeUseCase recoverTfaCodeUseCase = targetScope.getInstance(RecoverTfaCodeUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        return new TfaRecoveryPasswordViewModel(verificationCode, recoverTfaCodeUseCase, exceptionHandler);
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

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
