/*
 * Builds a SecretChatAppearedNotificationsTracker from the Toothpick scope it is asked from.
 * createInstance reads each constructor dependency from that scope and passes them on in order.
 * All the annotation flag methods return false, so Toothpick treats the tracker as unscoped and
 * not a singleton, and nothing caches the instance.
 */
package com.selvevik.ui.chat.notifications;

import android.content.Context;
import com.selvevik.domain.environment.chats.usecase.GetSecretChatAppearedEventsUseCase;
import com.selvevik.domain.environment.chats.usecase.GetSecretChatDeletedEventsUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.ui.events.UIEventSource;
import com.selvevik.ui.kit.ThemeHelper;
import com.selvevik.ui.navigation.router.ScreenIntentsProvider;
import java.lang.Override;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SecretChatAppearedNotificationsTracker: each dependency is looked up by class in the scope that asks, in the
 * constructor's order, and every call builds a new instance.
 */
public final class SecretChatAppearedNotificationsTracker__Factory implements Factory<SecretChatAppearedNotificationsTracker> {
  @Override
  public SecretChatAppearedNotificationsTracker createInstance(Scope scope) {
    // getTargetScope returns the given scope itself, so lookups start there, and Toothpick's
    // getInstance falls back to parent scopes for anything not bound in it.
    Scope targetScope = getTargetScope(scope);
    // If any dependency can't be provided, getInstance fails at that line and no tracker is built.
    Context context = targetScope.getInstance(Context.class);
    Environment environment = targetScope.getInstance(Environment.class);
    GetSecretChatAppearedEventsUseCase getSecretChatAppearedEventsUseCase = targetScope.getInstance(GetSecretChatAppearedEventsUseCase.class);
    GetSecretChatDeletedEventsUseCase getSecretChatDeletedEventsUseCase = targetScope.getInstance(GetSecretChatDeletedEventsUseCase.class);
    ScreenIntentsProvider screenIntentsProvider = targetScope.getInstance(ScreenIntentsProvider.class);
    UIEventSource uiEventSource = targetScope.getInstance(UIEventSource.class);
    ThemeHelper themeHelper = targetScope.getInstance(ThemeHelper.class);
    // The arguments must follow the constructor's parameter order. The two use cases have
    // different types, so swapping them would not compile.
    return new SecretChatAppearedNotificationsTracker(context, environment, getSecretChatAppearedEventsUseCase, getSecretChatDeletedEventsUseCase, screenIntentsProvider, uiEventSource, themeHelper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope annotation is declared, so the tracker is built in whichever scope makes the
    // request.
    return scope;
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
}
