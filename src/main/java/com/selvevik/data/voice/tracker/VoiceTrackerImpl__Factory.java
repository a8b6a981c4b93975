/*
 * Creates VoiceTrackerImpl instances for the Toothpick injector. createInstance resolves five
 * collaborators from the scope it receives, each looked up by class alone, then passes them to the
 * constructor in its declared order. Every annotation flag returns false, so the factory ties the
 * result to no scope and marks it neither singleton nor releasable; any caching comes from how the
 * scope's bindings are set up.
 */
package com.selvevik.data.voice.tracker;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.voice.player.AudioPlayer;
import com.selvevik.data.voice.source.AudioPlayerStateSource;
import com.selvevik.data.voice.source.VoiceQueueHandlerSource;

import toothpick.Factory;
import toothpick.Scope;

public final class VoiceTrackerImpl__Factory implements Factory<VoiceTrackerImpl> {
  @Override public VoiceTrackerImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so all five lookups resolve against the caller's
    // scope.
    Scope toothpick_scope = getTargetScope(scope);
    VoiceQueueHandlerSource voiceQueueHandlerSource = toothpick_scope.getInstance(VoiceQueueHandlerSource.class);
    FileStateDBSource fileStateDBSource = toothpick_scope.getInstance(FileStateDBSource.class);
    AudioPlayerStateSource audioPlayerStateSource = toothpick_scope.getInstance(AudioPlayerStateSource.class);
    AudioPlayer voiceAudioPlayer = toothpick_scope.getInstance(AudioPlayer.class);
    ExceptionHandler exceptionHandler = toothpick_scope.getInstance(ExceptionHandler.class);
    return new VoiceTrackerImpl(voiceQueueHandlerSource, fileStateDBSource, audioPlayerStateSource, voiceAudioPlayer, exceptionHandler);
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
