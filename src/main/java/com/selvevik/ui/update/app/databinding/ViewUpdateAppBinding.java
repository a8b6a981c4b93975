/*
 * Holds the views of the update-app layout, which holds an action button and a message text.
 * inflate adds the layout's views into a required parent and then binds against that parent. bind
 * finds both children by ID and throws if either is absent. Because the parent is what gets bound,
 * getRoot returns the container passed to inflate, not a view created by the layout.
 */
package com.selvevik.ui.update.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.update.app.R;

public final class ViewUpdateAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final AppCompatTextView textMessage;

  private ViewUpdateAppBinding(@NonNull View rootView, @NonNull MaterialButton buttonAction,
      @NonNull AppCompatTextView textMessage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before the
    // layout is attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_update_app, parent);
    // The two-argument inflate attaches the layout's views to parent, so the children are searched
    // for under parent.
    return ViewUpdateAppBinding.bind(parent);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID being searched, so
    // the exception below names exactly the view that was missing.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ViewUpdateAppBinding((View) rootView, buttonAction, textMessage);
    }
    // The numeric ID is turned into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
