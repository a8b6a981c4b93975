/*
 * Lets Toothpick build a SpacesFilterViewModel: createInstance resolves four dependencies from the
 * scope it is handed and passes them to the constructor in its parameter order. Since
 * getTargetScope returns its argument and every annotation flag is false, the view model is
 * unscoped and each injection creates a new one.
 */
package com.selvevik.ui.global.search.filters;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase;
import com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase;
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SpacesFilterViewModel__Factory implements Factory<com.selvevik.ui.global.search.filters.SpacesFilterViewModel> {
  @SuppressWarnings("unchecked")
  @Override public com.selvevik.ui.global.search.filters.SpacesFilterViewModel createInstance(
      Scope scope) {
    // targetScope is the same object as scope here; every lookup below goes through it so that the
    // two cannot drift apart.
    Scope targetScope = getTargetScope(scope);
    GetSelectedSpacesUseCase getSelectedSpacesUseCase = (GetSelectedSpacesUseCase) targetScope.getInstance(GetSelectedSpacesUseCase.class);
    GetSpacesForSearchUseCase getSpacesForSearchUseCase = (GetSpacesForSearchUseCase) targetScope.getInstance(GetSpacesForSearchUseCase.class);
    SaveSpacesForSearchUseCase saveSpacesForSearchUseCase = (SaveSpacesForSearchUseCase) targetScope.getInstance(SaveSpacesForSearchUseCase.class);
    ExceptionHandler exceptionHandler = (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class);
    return new com.selvevik.ui.global.search.filters.SpacesFilterViewModel(getSelectedSpacesUseCase, getSpacesForSearchUseCase, saveSpacesForSearchUseCase, exceptionHandler);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returning false here and from the other flag methods keeps Toothpick from holding the view
   * model as a singleton, so its lifetime is left to whoever requested it.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
