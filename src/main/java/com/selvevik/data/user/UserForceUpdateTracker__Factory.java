/*
 * Creates a UserForceUpdateTracker from a UserForceUpdateRequestsSource and a UserPicker, both
 * resolved in the scope passed to createInstance. Resolving UserPicker may in turn construct that
 * object's own dependencies, so a missing binding deeper in that chain surfaces as a failure of
 * this call.
 */
package com.selvevik.data.user;

import com.selvevik.data.user.source.UserForceUpdateRequestsSource;

import toothpick.Factory;
import toothpick.Scope;

public final class UserForceUpdateTracker__Factory implements Factory<UserForceUpdateTracker> {
  @Override
  public UserForceUpdateTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    UserForceUpdateRequestsSource forceUpdateRequestsSource = scope.getInstance(UserForceUpdateRequestsSource.class);
    UserPicker userPicker = scope.getInstance(UserPicker.class);
    return new UserForceUpdateTracker(forceUpdateRequestsSource, userPicker);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
