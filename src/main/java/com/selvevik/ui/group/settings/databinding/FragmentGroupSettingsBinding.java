/*
 * Gives typed, non-null references to the views of the fragment_group_settings layout, so callers
 * skip repeated ID lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind finds each required child by ID in a fixed order, then either builds the binding or throws
 * an exception naming the first ID it could not find. The root must be a LinearLayout because bind
 * casts it, and getRoot hands that same root back for placing on screen.
 */
package com.selvevik.ui.group.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.group.settings.R;

public final class FragmentGroupSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to LinearLayout only after every child
   * lookup succeeds, so a root of another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final RadioGroup containerGroupPrivacy;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final InputFieldWithAnimatedHint editDesc;

  @NonNull
  public final InputFieldWithAnimatedHint editName;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final SwitchCompat switchAllowComments;

  @NonNull
  public final TextView switchAllowCommentsHint;

  @NonNull
  public final TextView textAdditional;

  @NonNull
  public final TextView textPrivate;

  @NonNull
  public final TextView textPublic;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentGroupSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull RadioGroup containerGroupPrivacy,
      @NonNull FrameLayout containerUpdateImage, @NonNull InputFieldWithAnimatedHint editDesc,
      @NonNull InputFieldWithAnimatedHint editName, @NonNull RadioButton rbPrivate,
      @NonNull RadioButton rbPublic, @NonNull SwitchCompat switchAllowComments,
      @NonNull TextView switchAllowCommentsHint, @NonNull TextView textAdditional,
      @NonNull TextView textPrivate, @NonNull TextView textPublic,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.containerGroupPrivacy = containerGroupPrivacy;
    this.containerUpdateImage = containerUpdateImage;
    this.editDesc = editDesc;
    this.editName = editName;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.switchAllowComments = switchAllowComments;
    this.switchAllowCommentsHint = switchAllowCommentsHint;
    this.textAdditional = textAdditional;
    this.textPrivate = textPrivate;
    this.textPublic = textPublic;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a view created with no parent and left unattached; without a parent, layout
   * parameters declared on the layout's root element are not applied.
   */
  @NonNull
  public static FragmentGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because LayoutInflater
    // would otherwise return the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.fragment_group_settings, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; only falling
    // through all thirteen checks returns a binding.
    missingId: {
      id = R.id.buttonSave;
      // Lookups run in this order and stop at the first miss: if both editDesc and toolbar were
      // absent, only editDesc would be reported.
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.containerGroupPrivacy;
      RadioGroup containerGroupPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (containerGroupPrivacy == null) {
        break missingId;
      }

      id = R.id.containerUpdateImage;
      FrameLayout containerUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdateImage == null) {
        break missingId;
      }

      id = R.id.editDesc;
      InputFieldWithAnimatedHint editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.editName;
      InputFieldWithAnimatedHint editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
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

      id = R.id.textAdditional;
      TextView textAdditional = ViewBindings.findChildViewById(rootView, id);
      if (textAdditional == null) {
        break missingId;
      }

      id = R.id.textPrivate;
      TextView textPrivate = ViewBindings.findChildViewById(rootView, id);
      if (textPrivate == null) {
        break missingId;
      }

      id = R.id.textPublic;
      TextView textPublic = ViewBindings.findChildViewById(rootView, id);
      if (textPublic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast here, after all thirteen children were found.
      return new FragmentGroupSettingsBinding((LinearLayout) rootView, buttonSave,
          containerGroupPrivacy, containerUpdateImage, editDesc, editName, rbPrivate, rbPublic,
          switchAllowComments, switchAllowCommentsHint, textAdditional, textPrivate, textPublic,
          toolbar);
    }
    // Converts the numeric ID into its full resource name, in the package:type/entry form, so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
