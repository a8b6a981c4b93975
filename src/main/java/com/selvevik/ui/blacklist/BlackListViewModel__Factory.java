/*
 * Builds a BlackListViewModel for the Toothpick injector. It resolves three use cases from the
 * given scope: reading blocked users, unblocking a user and tracking user changes. It passes them
 * to the constructor in that order, and each createInstance call yields a new view model.
 */
package com.selvevik.ui.blacklist;

import com.selvevik.domain.user.usecase.GetBlockedUsersUseCase;
import com.selvevik.domain.user.usecase.TrackUsersChangesUseCase;
import com.selvevik.domain.user.usecase.UnblockUserUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BlackListViewModel__Factory implements Factory<com.selvevik.ui.blacklist.BlackListViewModel> {
  @Override public com.selvevik.ui.blacklist.BlackListViewModel createInstance(Scope scope) {
    // The target scope is the scope passed in, so the three lookups below read from it directly,
    // in the order the constructor takes its arguments.
    Scope targetScope = getTargetScope(scope);
    GetBlockedUsersUseCase getBlockedUsersUseCase = targetScope.getInstance(GetBlockedUsersUseCase.class);
    UnblockUserUseCase unblockUserUseCase = targetScope.getInstance(UnblockUserUseCase.class);
    TrackUsersChangesUseCase trackUsersChangesUseCase = targetScope.getInstance(TrackUsersChangesUseCase.class);
    return new com.selvevik.ui.blacklist.BlackListViewModel(getBlockedUsersUseCase, unblockUserUseCase, trackUsersChangesUseCase);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation query answers false, so the view model is reported as unscoped, with no
   * singleton or releasable marking.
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
}
