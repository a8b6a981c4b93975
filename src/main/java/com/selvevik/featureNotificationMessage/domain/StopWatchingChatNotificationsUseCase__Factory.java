/*
 * Creates StopWatchingChatNotificationsUseCase objects for the Toothpick injector, resolving the
 * NotificationRepository from the scope chosen by getTargetScope and passing it to the
 * constructor. All five annotation queries return false, so the result carries no scope, singleton
 * or releasable marking.
 */
package com.selvevik.featureNotificationMessage.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class StopWatchingChatNotificationsUseCase__Factory implements Factory<StopWatchingChatNotificationsUseCase> {
	@SuppressWarnings("unchecked")
	@Override public StopWatchingChatNotificationsUseCase createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		com.selvevik.featureNotificationMessage.data.NotificationRepository param1 = (com.selvevik.featureNotificationMessage.data.NotificationRepository) targetScope.getInstance(com.selvevik.featureNotificationMessage.data.NotificationRepository.class);
		return new StopWatchingChatNotificationsUseCase(param1);
	}

	/**
	 * No other scope is substituted; the dependency lookup uses the caller's scope as it is.
	 */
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
