/*
 * Wraps the fragment_create_group layout so callers reach its ten named child views through final
 * fields rather than repeated id lookups. Control enters through either inflate overload, which
 * inflates the layout and hands the root to bind; bind can also be called directly on a view tree
 * built elsewhere. bind resolves each child in a fixed order and constructs the holder only when
 * all ten are found. Otherwise it throws, naming the first id it could not resolve. Instances keep
 * no state beyond these view references.
 */
package com.selvevik.ui.create.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.create.chat.R;

public final class FragmentCreateGroupBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class; getRoot hands
   * back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additional;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final InputFieldWithAnimatedHint editDescription;

  @NonNull
  public final InputFieldWithAnimatedHint editTitle;

  @NonNull
  public final ErrorHandlerTextInputEditText etChannelDescription;

  @NonNull
  public final ErrorHandlerTextInputEditText etChannelName;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final SwitchCompat switchAllowComments;

  @NonNull
  public final TextView switchAllowCommentsHint;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself stores the references without checking them.
   */
  private FragmentCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additional, @NonNull FrameLayout containerUpdateImage,
      @NonNull InputFieldWithAnimatedHint editDescription,
      @NonNull InputFieldWithAnimatedHint editTitle,
      @NonNull ErrorHandlerTextInputEditText etChannelDescription,
      @NonNull ErrorHandlerTextInputEditText etChannelName, @NonNull MaterialButton next,
      @NonNull SwitchCompat switchAllowComments, @NonNull TextView switchAllowCommentsHint,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.additional = additional;
    this.containerUpdateImage = containerUpdateImage;
    this.editDescription = editDescription;
    this.editTitle = editTitle;
    this.etChannelDescription = etChannelDescription;
    this.etChannelName = etChannelName;
    this.next = next;
    this.switchAllowComments = switchAllowComments;
    this.switchAllowCommentsHint = switchAllowCommentsHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root tag's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated, and attach is always false
    // here; attaching is done by hand below, so bind receives the inflated root itself in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_create_group, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still holding the resource id that was not found. Lookups run top to
    // bottom, so if both additional and toolbar are missing the message names additional.
    missingId: {
      id = R.id.additional;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // nothing matches; that null is what sends control to the error path.
      TextView additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

      id = R.id.containerUpdateImage;
      FrameLayout containerUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdateImage == null) {
        break missingId;
      }

      id = R.id.editDescription;
      InputFieldWithAnimatedHint editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editTitle;
      InputFieldWithAnimatedHint editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.etChannelDescription;
      ErrorHandlerTextInputEditText etChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (etChannelDescription == null) {
        break missingId;
      }

      id = R.id.etChannelName;
      ErrorHandlerTextInputEditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is handed a view inflated from a different layout.
      return new FragmentCreateGroupBinding((ConstraintLayout) rootView, additional,
          containerUpdateImage, editDescription, editTitle, etChannelDescription, etChannelName,
          next, switchAllowComments, switchAllowCommentsHint, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built holder is ever returned: any missing required view ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
