/*
 * Turns the fragment_workspace_create_group layout into a fixed set of typed view fields. inflate
 * always leads to bind, which looks up each child in the order written and builds the binding only
 * if none is missing; otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id. The root must be a LinearLayout because bind casts it, and getRoot returns it
 * unchanged. Compared with the channel form it adds the additional text view, lacks
 * switchAllowReactions, and has switchAllowCommentsHint where that form has
 * switchAllowReactionsHint.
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

public final class FragmentWorkspaceCreateGroupBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additional;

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
  public final TextView switchAllowCommentsHint;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only once all twelve child views are non-null.
   */
  private FragmentWorkspaceCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additional, @NonNull FrameLayout containerUpdateImage,
      @NonNull InputFieldWithAnimatedHint description,
      @NonNull ErrorHandlerTextInputEditText errorDescription,
      @NonNull ErrorHandlerTextInputEditText errorName, @NonNull InputFieldWithAnimatedHint name,
      @NonNull MaterialButton next, @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull SwitchCompat switchAllowComments, @NonNull TextView switchAllowCommentsHint,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.additional = additional;
    this.containerUpdateImage = containerUpdateImage;
    this.description = description;
    this.errorDescription = errorDescription;
    this.errorName = errorName;
    this.name = name;
    this.next = next;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.switchAllowComments = switchAllowComments;
    this.switchAllowCommentsHint = switchAllowCommentsHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentWorkspaceCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies layout parameters,
    // and the attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_workspace_create_group, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceCreateGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Example: if only switchAllowCommentsHint is absent, the ten lookups before it pass and id
    // holds R.id.switchAllowCommentsHint. The break then skips the return, and that id's name goes
    // into the exception message.
    missingId: {
      id = R.id.additional;
      // The assignment casts the found view to TextView, so a different view class under this id
      // fails with ClassCastException.
      TextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.containerUpdateImage;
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

      id = R.id.switchAllowCommentsHint;
      TextView switchAllowCommentsHint = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowCommentsHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root cast requires a LinearLayout at
      // the top of the layout.
      return new FragmentWorkspaceCreateGroupBinding((LinearLayout) rootView, additional,
          containerUpdateImage, description, errorDescription, errorName, name, next, rbPrivate,
          rbPublic, switchAllowComments, switchAllowCommentsHint, toolbar);
    }
    // Converts the failing numeric id into its package:id/entry name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
