/*
 * Collects the eight child views of the channel toolbar layout into final fields once that layout
 * sits inside a container. inflate adds the layout's views to the given parent and then binds the
 * parent, so the parent becomes the root. bind can also be called on any view that already holds
 * these children. bind returns only when every lookup succeeds and throws otherwise, so a returned
 * object never has a null field.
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

public final class ViewChannelToolbarBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate, this is the caller's container, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonPin;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final CircularImageView ivChannel;

  @NonNull
  public final LinearLayout llConnectionStatus;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConnectionStatusMessage;

  private ViewChannelToolbarBinding(@NonNull View rootView, @NonNull MaterialButton buttonBack,
      @NonNull MaterialButton buttonPin, @NonNull MaterialButton buttonSearch,
      @NonNull CircularImageView ivChannel, @NonNull LinearLayout llConnectionStatus,
      @NonNull TextView toolbarSubTitle, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConnectionStatusMessage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonPin = buttonPin;
    this.buttonSearch = buttonSearch;
    this.ivChannel = ivChannel;
    this.llConnectionStatus = llConnectionStatus;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvConnectionStatusMessage = tvConnectionStatusMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is inflated into parent and parent becomes the root; the
    // annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the non-null parent. Its return value is
    // not kept, since bind finds everything from parent.
    inflater.inflate(R.layout.view_channel_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChannelToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the failing view. For
      // example, with buttonBack present and buttonPin absent, the message is built from
      // R.id.buttonPin.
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

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.ivChannel;
      CircularImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.llConnectionStatus;
      LinearLayout llConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionStatus == null) {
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

      // Reached only when all eight lookups found a view.
      return new ViewChannelToolbarBinding((View) rootView, buttonBack, buttonPin, buttonSearch,
          ivChannel, llConnectionStatus, toolbarSubTitle, toolbarTitle, tvConnectionStatusMessage);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
