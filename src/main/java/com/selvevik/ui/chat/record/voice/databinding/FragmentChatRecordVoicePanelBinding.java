/*
 * Binds the voice-panel layout to typed fields: inflate creates the view tree, optionally attaches
 * it to a parent, and hands the root to bind, which looks up the delete button, the recording-time
 * label and the send button by id. Callers keep the binding and reach those views through its
 * public fields instead of repeating lookups.
 */
package com.selvevik.ui.chat.record.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.record.voice.R;

public final class FragmentChatRecordVoicePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final MaterialButton send;

  private FragmentChatRecordVoicePanelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton delete, @NonNull TextView recordingTime,
      @NonNull MaterialButton send) {
    this.rootView = rootView;
    this.delete = delete;
    this.recordingTime = recordingTime;
    this.send = send;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRecordVoicePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRecordVoicePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind and its cast rely on; attaching is then done by hand, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_record_voice_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRecordVoicePanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // For example, if delete is found but recordingTime is not, id still holds the recordingTime
    // id when the block is left, so the message names that view and send is never looked up.
    missingId: {
      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.recordingTime;
      TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching the layout file; any other root type fails this
      // cast.
      return new FragmentChatRecordVoicePanelBinding((FrameLayout) rootView, delete, recordingTime,
          send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
