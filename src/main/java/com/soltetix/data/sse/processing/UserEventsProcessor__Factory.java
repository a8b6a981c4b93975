/*
 * Produces UserEventsProcessor instances for Toothpick from four scope lookups: the environment, a
 * user saver, a user-state DAO and the user database source. All flags are false, so the processor
 * is unscoped and created in the caller's scope.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.db.app.dao.UserStateDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.user.UserSaver;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class UserEventsProcessor__Factory implements Factory<UserEventsProcessor> {
  public UserEventsProcessor createInstance(Scope scope) {
    // Dependencies are fetched in constructor order; UserDBSource is also requested by
    // ContactsEventsProcessor__Factory and comes from the same scope bindings.
    Scope targetScope = getTargetScope(scope);
    return
      new UserEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (UserSaver)
          targetScope.getInstance(UserSaver.class),
        (UserStateDao)
          targetScope.getInstance(UserStateDao.class),
        (UserDBSource)
          targetScope.getInstance(UserDBSource.class)
    );
  }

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
