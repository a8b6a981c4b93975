/*
 * Holds typed references to the nine views of the voice message panel layout: three
 * MaterialButtons, a TextView named buttonSpeed, a ProgressView, three text views and a plain
 * progress view. Unlike the fragment bindings, inflate adds the layout's content straight into the
 * given parent and binds that parent, so the parent itself becomes the root. bind looks up each
 * view beneath the root in a fixed order and throws with the resource name of the first one that
 * is absent.
 */
package com.selvevik.ui.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.kit.view.ProgressView;
import com.selvevik.ui.voice.R;

public final class ViewVoiceMessagePanelBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate it is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonCancelDownload;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonControl;

  @NonNull
  public final TextView buttonSpeed;

  @NonNull
  public final ProgressView progressDownload;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewProgress;

  private ViewVoiceMessagePanelBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonCancelDownload, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonControl, @NonNull TextView buttonSpeed,
      @NonNull ProgressView progressDownload, @NonNull TextView textSubtitle,
      @NonNull TextView textTimer, @NonNull TextView textTitle, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.buttonCancelDownload = buttonCancelDownload;
    this.buttonClose = buttonClose;
    this.buttonControl = buttonControl;
    this.buttonSpeed = buttonSpeed;
    this.progressDownload = progressDownload;
    this.textSubtitle = textSubtitle;
    this.textTimer = textTimer;
    this.textTitle = textTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceMessagePanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException named parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the binding is built from parent.
    inflater.inflate(R.layout.view_voice_message_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceMessagePanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if the layout lacks textTimer, id is R.id.textTimer at the break and the exception
    // names that id. The two later lookups never run, even if those views are also missing.
    missingId: {
      id = R.id.buttonCancelDownload;
      MaterialButton buttonCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelDownload == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonControl;
      MaterialButton buttonControl = ViewBindings.findChildViewById(rootView, id);
      if (buttonControl == null) {
        break missingId;
      }

      id = R.id.buttonSpeed;
      TextView buttonSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeed == null) {
        break missingId;
      }

      id = R.id.progressDownload;
      ProgressView progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ViewVoiceMessagePanelBinding(rootView, buttonCancelDownload, buttonClose,
          buttonControl, buttonSpeed, progressDownload, textSubtitle, textTimer, textTitle,
          viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
