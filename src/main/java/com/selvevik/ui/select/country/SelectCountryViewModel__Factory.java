/*
 * Builds a SelectCountryViewModel by resolving a country-code list use case, a country-code
 * selection use case and the screen router from the scope Toothpick passes in. It then constructs
 * the view model with them. Since getTargetScope returns that scope and no annotation is reported,
 * each request produces an unshared instance.
 */
package com.selvevik.ui.select.country;

import com.selvevik.domain.select.country.usecase.GetCountryCodesUseCase;
import com.selvevik.domain.select.country.usecase.SelectCountryCodeUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectCountryViewModel__Factory implements Factory<SelectCountryViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SelectCountryViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetCountryCodesUseCase getCountryCodesUseCase = targetScope.getInstance(GetCountryCodesUseCase.class);
    SelectCountryCodeUseCase selectCountryCodeUseCase = targetScope.getInstance(SelectCountryCodeUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    // Arguments follow the constructor's order: list source, selection, then router.
    return new SelectCountryViewModel(getCountryCodesUseCase, selectCountryCodeUseCase, appScreenRouter);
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
}
