/*
 * Connects the view_secret_p2p_toolbar layout to typed fields for nine required child views. These
 * include an avatar, a subtitle container and text, a typing indicator and a connection-status
 * row. inflate adds the layout into a caller-supplied parent and then binds that parent. bind
 * looks up each view by id in a fixed order. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the first missing id.
 */
package com.selvevik.ui.chat.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.toolbar.R;
import com.selvevik.ui.common.view.CircularImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A view binding for <code>view_secret_p2p_toolbar</code> layout.
 */
public final class ViewSecretP2pToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding comes from inflate this is the parent passed in, so the
   * layout's views are its children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonPin;

  /**
   * findChildViewById casts its result to the field's type. An id that points at a view of another
   * class therefore fails with ClassCastException, not with the missing-view error below.
   */
  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final LinearLayout llConnectionStatus;

  @NonNull
  public final LinearLayout llSubtitleContainer;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConnectionStatusMessage;

  @NonNull
  public final AVLoadingIndicatorView typingIndicator;

  /**
   * Private, and called only from bind once all nine lookups have succeeded, so no public field
   * can hold null.
   */
  private ViewSecretP2pToolbarBinding(@NonNull View rootView, @NonNull MaterialButton buttonBack,
      @NonNull MaterialButton buttonPin, @NonNull CircularImageView imageAvatar,
      @NonNull LinearLayout llConnectionStatus, @NonNull LinearLayout llSubtitleContainer,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConnectionStatusMessage,
      @NonNull AVLoadingIndicatorView typingIndicator) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonPin = buttonPin;
    this.imageAvatar = imageAvatar;
    this.llConnectionStatus = llConnectionStatus;
    this.llSubtitleContainer = llSubtitleContainer;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvConnectionStatusMessage = tvConnectionStatusMessage;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecretP2pToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. This explicit check fails with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to that parent, so bind must search
    // parent for them.
    inflater.inflate(R.layout.view_secret_p2p_toolbar, parent);
    return ViewSecretP2pToolbarBinding.bind(parent);
  }

  @NonNull
  public static ViewSecretP2pToolbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonPin;
      MaterialButton buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.llConnectionStatus;
      LinearLayout llConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionStatus == null) {
        break missingId;
      }

      id = R.id.llSubtitleContainer;
      LinearLayout llSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatusMessage;
      TextView tvConnectionStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatusMessage == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      AVLoadingIndicatorView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      // The view is reached only if all nine views were found. When several are missing, the error
      // reports the first in lookup order, e.g. imageAvatar before typingIndicator.
      return new ViewSecretP2pToolbarBinding(rootView, buttonBack, buttonPin, imageAvatar,
          llConnectionStatus, llSubtitleContainer, toolbarSubTitle, toolbarTitle,
          tvConnectionStatusMessage, typingIndicator);
    }
    // Converts the stored id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
