/*
 * Creates a VideoCallsRepositoryImpl for Toothpick from the CallsStatusPicker and
 * ActiveCallHandler resolved in the requesting scope. Both lookups use the caller's scope and no
 * annotation flag is set, so the repository is not tied to a particular scope.
 */
package com.selvevik.data.chats.calls;

import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.CallsStatusPicker;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoCallsRepositoryImpl__Factory implements Factory<VideoCallsRepositoryImpl> {
  @Override
  public VideoCallsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are looked up by type key, so the objects passed depend on the bindings in
    // this scope or its parents.
    return new VideoCallsRepositoryImpl(
        targetScope.getInstance(CallsStatusPicker.class),
        targetScope.getInstance(ActiveCallHandler.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
