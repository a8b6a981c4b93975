/*
 * Collects the eleven child views of the group toolbar layout into final fields. That is three
 * more than the channel toolbar binding: buttonCall, llSubtitleContainer and typingIndicator, the
 * last an AVLoadingIndicatorView. inflate places the layout's views inside the given parent and
 * binds that parent, so getRoot returns the caller's container. bind also works on any view
 * already holding these children. Lookups run one at a time in a fixed order, and bind either
 * returns a fully filled object or throws.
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

public final class ViewGroupToolbarBinding implements ViewBinding {
  /**
   * Set from bind's argument, which after inflate is the parent container itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonCall;

  @NonNull
  public final MaterialButton buttonPin;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final CircularImageView ivGroup;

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
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewGroupToolbarBinding(@NonNull View rootView, @NonNull MaterialButton buttonBack,
      @NonNull MaterialButton buttonCall, @NonNull MaterialButton buttonPin,
      @NonNull MaterialButton buttonSearch, @NonNull CircularImageView ivGroup,
      @NonNull LinearLayout llConnectionStatus, @NonNull LinearLayout llSubtitleContainer,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConnectionStatusMessage,
      @NonNull AVLoadingIndicatorView typingIndicator) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCall = buttonCall;
    this.buttonPin = buttonPin;
    this.buttonSearch = buttonSearch;
    this.ivGroup = ivGroup;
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
  public static ViewGroupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent becomes the root and receives the inflated views, so it cannot be null; the
    // annotation alone does not check this.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the new views to it. The returned view is
    // dropped because bind searches parent.
    inflater.inflate(R.layout.view_group_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGroupToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and falls through
    // to the error code with id still set.
    missingId: {
      // Checks follow this fixed order, so when several views are absent only the earliest is
      // reported. With both buttonCall and typingIndicator missing, the message names buttonCall.
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCall;
      MaterialButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonPin;
      MaterialButton buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      CircularImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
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

      // Every argument is non-null here, as each lookup above was checked before this point.
      return new ViewGroupToolbarBinding((View) rootView, buttonBack, buttonCall, buttonPin,
          buttonSearch, ivGroup, llConnectionStatus, llSubtitleContainer, toolbarSubTitle,
          toolbarTitle, tvConnectionStatusMessage, typingIndicator);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
