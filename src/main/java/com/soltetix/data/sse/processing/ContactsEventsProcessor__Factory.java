/*
 * Builds a ContactsEventsProcessor for the Toothpick dependency-injection container by pulling
 * seven collaborators, among them the environment, two contact DAOs, a user picker, an exception
 * handler and the app database, out of the scope it is given and handing them to the constructor.
 * The five flag methods all report false, so the container treats the processor as unscoped: it is
 * created in the caller's scope and kept by no singleton cache.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.ContactDao;
import com.selvevik.data.db.app.dao.DeletedContactDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.user.UserPicker;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsEventsProcessor__Factory implements Factory<ContactsEventsProcessor> {
  /**
   * Lookups run in constructor-parameter order; each cast must match its parameter's type, so
   * reordering them without changing the constructor stops the call from compiling.
   */
  public ContactsEventsProcessor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return
      new ContactsEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (ContactDao)
          targetScope.getInstance(ContactDao.class),
        (DeletedContactDao)
          targetScope.getInstance(DeletedContactDao.class),
        (UserPicker)
          targetScope.getInstance(UserPicker.class),
        (ExceptionHandler)
          targetScope.getInstance(ExceptionHandler.class),
        (UserDBSource)
          targetScope.getInstance(UserDBSource.class),
        (AppDB)
          targetScope.getInstance(AppDB.class)
    );
  }

  /**
   * Returning the argument unchanged means every dependency comes from the same scope that asked
   * for the processor.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
