/*
 * Inflates the fragment_workspace_create_channel layout and turns it into an immutable holder of
 * typed view references. Both inflate overloads end in bind, which looks up every required child
 * by id in a fixed order. It calls the private constructor only when all of them are present, and
 * the first id that comes back null becomes a NullPointerException naming that resource. bind also
 * casts the root, so the layout's top-level element has to be a LinearLayout, and getRoot returns
 * that same instance.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.create.workspace.chat.R;

public final class FragmentWorkspaceCreateChannelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the accessor the ViewBinding interface defines.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final InputFieldWithAnimatedHint description;

  @NonNull
  public final ErrorHandlerTextInputEditText errorDescription;

  @NonNull
  public final ErrorHandlerTextInputEditText errorName;

  @NonNull
  public final InputFieldWithAnimatedHint name;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final SwitchCompat switchAllowComments;

  @NonNull
  public final SwitchCompat switchAllowReactions;

  @NonNull
  public final TextView switchAllowReactionsHint;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWorkspaceCreateChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerUpdateImage, @NonNull InputFieldWithAnimatedHint description,
      @NonNull ErrorHandlerTextInputEditText errorDescription,
      @NonNull ErrorHandlerTextInputEditText errorName, @NonNull InputFieldWithAnimatedHint name,
      @NonNull MaterialButton next, @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull SwitchCompat switchAllowComments, @NonNull SwitchCompat switchAllowReactions,
      @NonNull TextView switchAllowReactionsHint, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerUpdateImage = containerUpdateImage;
    this.description = description;
    this.errorDescription = errorDescription;
    this.errorName = errorName;
    this.name = name;
    this.next = next;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.switchAllowComments = switchAllowComments;
    this.switchAllowReactions = switchAllowReactions;
    this.switchAllowReactionsHint = switchAllowReactionsHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to generate its layout
   * parameters and is left detached.
   */
  @NonNull
  public static FragmentWorkspaceCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // parameters for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_workspace_create_channel, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceCreateChannelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the view that failed,
    // while falling through to the return means every view was found. Views are checked in the
    // order written, so if several are missing, the earliest one in this list is reported.
    missingId: {
      id = R.id.containerUpdateImage;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      FrameLayout containerUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdateImage == null) {
        break missingId;
      }

      id = R.id.description;
      InputFieldWithAnimatedHint description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      ErrorHandlerTextInputEditText errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorName;
      ErrorHandlerTextInputEditText errorName = ViewBindings.findChildViewById(rootView, id);
      if (errorName == null) {
        break missingId;
      }

      id = R.id.name;
      InputFieldWithAnimatedHint name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rbPrivate;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      id = R.id.rbPublic;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.switchAllowComments;
      SwitchCompat switchAllowComments = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowComments == null) {
        break missingId;
      }

      id = R.id.switchAllowReactions;
      SwitchCompat switchAllowReactions = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowReactions == null) {
        break missingId;
      }

      id = R.id.switchAllowReactionsHint;
      TextView switchAllowReactionsHint = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowReactionsHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast means a layout whose root is not a LinearLayout throws ClassCastException here,
      // after all child lookups have passed.
      return new FragmentWorkspaceCreateChannelBinding((LinearLayout) rootView,
          containerUpdateImage, description, errorDescription, errorName, name, next, rbPrivate,
          rbPublic, switchAllowComments, switchAllowReactions, switchAllowReactionsHint, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example one ending in id/rbPublic when the rbPublic lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
