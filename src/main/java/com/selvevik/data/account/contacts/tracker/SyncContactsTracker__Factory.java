/*
 * Supplies a SyncContactsTracker to Toothpick. createInstance asks the scope for an
 * AccountContactsRepository and passes it to the tracker's constructor. The scope is used as
 * given, and every flag below is false, so nothing is cached or pinned to another scope.
 */
package com.selvevik.data.account.contacts.tracker;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncContactsTracker__Factory implements Factory<SyncContactsTracker> {
  @Override
  public SyncContactsTracker createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // If neither this scope nor any parent scope can supply the repository, Toothpick throws here
    // and no tracker is built.
    AccountContactsRepository accountContactsRepository = scope1.getInstance(AccountContactsRepository.class);
    return new SyncContactsTracker(accountContactsRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
