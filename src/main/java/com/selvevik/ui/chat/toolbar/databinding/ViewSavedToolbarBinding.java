/*
 * Connects the view_saved_toolbar layout to typed fields for its six required child views. inflate
 * adds the layout's views into a parent the caller supplies and then binds that parent. bind looks
 * up each view by id under the given root, in a fixed order. It either returns a binding holding
 * all six views or throws a NullPointerException that names the first id it could not find.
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

/**
 * A view binding for <code>view_saved_toolbar</code> layout.
 */
public final class ViewSavedToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the caller's parent container, not a separate
   * layout root.
   */
  @NonNull
  private final View rootView;

  /**
   * The constructor is private and only bind calls it, after every lookup has succeeded, so each
   * public view field is non-null from construction on.
   */
  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonPin;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final LinearLayout llConnectionStatus;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvConnectionStatusMessage;

  private ViewSavedToolbarBinding(@NonNull View rootView, @NonNull MaterialButton buttonBack,
      @NonNull MaterialButton buttonPin, @NonNull MaterialButton buttonSearch,
      @NonNull LinearLayout llConnectionStatus, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConnectionStatusMessage) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonPin = buttonPin;
    this.buttonSearch = buttonSearch;
    this.llConnectionStatus = llConnectionStatus;
    this.toolbarTitle = toolbarTitle;
    this.tvConnectionStatusMessage = tvConnectionStatusMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check fails with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater attaches the new views to parent, which is
    // why the next line binds parent rather than a separate view.
    inflater.inflate(R.layout.view_saved_toolbar, parent);
    return ViewSavedToolbarBinding.bind(parent);
  }

  @NonNull
  public static ViewSavedToolbarBinding bind(@NonNull View rootView) {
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

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.llConnectionStatus;
      LinearLayout llConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionStatus == null) {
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

      // This line runs only when all six lookups found a view. If several ids are missing, the
      // error names the earliest in lookup order, e.g. buttonBack before toolbarTitle.
      return new ViewSavedToolbarBinding(rootView, buttonBack, buttonPin, buttonSearch,
          llConnectionStatus, toolbarTitle, tvConnectionStatusMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
