/*
 * Creates StartWatchingChatNotificationsUseCase objects for the Toothpick injector: createInstance
 * fetches the NotificationRepository from the target scope and wraps it in a new use case. Because
 * each flag method answers false, the factory declares no scope, singleton or releasable behaviour
 * for the result.
 */
package com.selvevik.featureNotificationMessage.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class StartWatchingChatNotificationsUseCase__Factory implements Factory<StartWatchingChatNotificationsUseCase> {
	@SuppressWarnings("unchecked")
	@Override public StartWatchingChatNotificationsUseCase createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The cast matches the class passed to getInstance, so the lookup key and the
		// constructor's parameter type stay the same.
		com.selvevik.featureNotificationMessage.data.NotificationRepository param1 = (com.selvevik.featureNotificationMessage.data.NotificationRepository) targetScope.getInstance(com.selvevik.featureNotificationMessage.data.NotificationRepository.class);
		return new StartWatchingChatNotificationsUseCase(param1);
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasSingletonAnnotation() {
		return false;
	}
}
