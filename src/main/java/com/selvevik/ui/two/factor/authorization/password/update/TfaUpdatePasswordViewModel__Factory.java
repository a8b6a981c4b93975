/*
 * Builds a TfaUpdatePasswordViewModel from a Toothpick scope. A String bound under a qualifying
 * name, an UpdateTfaCodeUseCase and an ExceptionHandler are fetched and passed to the constructor
 * in that order. Each flag method returns false, so no singleton, releasable or scope caching is
 * declared.
 */
package com.selvevik.ui.two.factor.authorization.password.update;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.two.factor.authorization.usecase.UpdateTfaCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaUpdatePasswordViewModel__Factory implements Factory<TfaUpdatePasswordViewModel> {

    @Override
    public TfaUpdatePasswordViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Type and name together select this String, so only a value bound under exactly this name
        // in the scope reaches the view model.
        String oldTfaCode = targetScope.getInstance(String.class, "com.selvevik.ui.two.factor.authorization.password.update.OldTfaCode");
        UpdateTfaCodeUseCase updateTfaCodeUseCase = targetScope.getInstance(UpdateTfaCodeUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        return new TfaUpdatePasswordViewModel(oldTfaCode, updateTfaCodeUseCase, exceptionHandler);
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
