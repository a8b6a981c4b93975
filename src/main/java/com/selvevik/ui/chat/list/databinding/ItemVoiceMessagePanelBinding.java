/*
 * Typed binding for the item_voice_message_panel layout, whose root is a VoiceMessagePanelView.
 * The three static methods form one chain: the one-argument inflate calls the three-argument
 * inflate. That one inflates detached, optionally adds the view to the parent, then calls bind to
 * cast and wrap it. rootView and voiceMessagePanel hold the same instance.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.list.R;
import com.selvevik.ui.voice.VoiceMessagePanelView;

@SuppressWarnings("unused")
public final class ItemVoiceMessagePanelBinding implements ViewBinding {
  @NonNull
  private final VoiceMessagePanelView rootView;

  @NonNull
  public final VoiceMessagePanelView voiceMessagePanel;

  private ItemVoiceMessagePanelBinding(@NonNull VoiceMessagePanelView rootView,
      @NonNull VoiceMessagePanelView voiceMessagePanel) {
    this.rootView = rootView;
    this.voiceMessagePanel = voiceMessagePanel;
  }

  @Override
  @NonNull
  public VoiceMessagePanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceMessagePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_message_panel, parent, false);
    // The view is added to parent only here. With attachToParent true, a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceMessagePanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the voice message panel
    VoiceMessagePanelView voiceMessagePanel = (VoiceMessagePanelView) rootView;

    // A root that is not a VoiceMessagePanelView makes the cast above throw ClassCastException, so
    // no binding is built.
    return new ItemVoiceMessagePanelBinding((VoiceMessagePanelView) rootView, voiceMessagePanel);
  }
}
