/*
 * Gives the create-channel screen typed access to the views of the fragment_create_channel layout.
 * These are a toolbar, name and description inputs with their error-handling edit fields, and an
 * image container. There is also a RadioGroup with private and public buttons plus a title and
 * description for it, switches for comments and reactions with a reactions hint, and a next
 * button. inflate builds the layout, and bind resolves each of the fifteen child views once, so a
 * returned binding has every field non-null. If any view is absent, bind stops at the first one in
 * field order and throws a NullPointerException naming it.
 */
package com.selvevik.ui.create.chat.databinding;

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
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.create.chat.R;

public final class FragmentCreateChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup channelTypeSwitcher;

  @NonNull
  public final TextView channelTypeTitle;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final TextView defaultChannelTypeDescription;

  @NonNull
  public final InputFieldWithAnimatedHint description;

  @NonNull
  public final ErrorHandlerTextInputEditText errorDescription;

  /**
   * Each edit field is found by its own id anywhere beneath the root, so errorName may sit inside
   * name or elsewhere in the tree; the binding only keeps the two references.
   */
  @NonNull
  public final ErrorHandlerTextInputEditText errorName;

  @NonNull
  public final InputFieldWithAnimatedHint name;

  @NonNull
  public final MaterialButton next;

  /**
   * rbPrivate and rbPublic are held directly as well, so callers can read or set either button
   * without going through channelTypeSwitcher.
   */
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

  /**
   * Private so that only bind can construct a binding, which is what makes the non-null
   * annotations on every field hold.
   */
  private FragmentCreateChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup channelTypeSwitcher, @NonNull TextView channelTypeTitle,
      @NonNull FrameLayout containerUpdateImage,
      @NonNull TextView defaultChannelTypeDescription,
      @NonNull InputFieldWithAnimatedHint description,
      @NonNull ErrorHandlerTextInputEditText errorDescription,
      @NonNull ErrorHandlerTextInputEditText errorName, @NonNull InputFieldWithAnimatedHint name,
      @NonNull MaterialButton next, @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull SwitchCompat switchAllowComments, @NonNull SwitchCompat switchAllowReactions,
      @NonNull TextView switchAllowReactionsHint, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.channelTypeSwitcher = channelTypeSwitcher;
    this.channelTypeTitle = channelTypeTitle;
    this.containerUpdateImage = containerUpdateImage;
    this.defaultChannelTypeDescription = defaultChannelTypeDescription;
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

  @NonNull
  public static FragmentCreateChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params without the view being added.
    // The explicit addView below then attaches it, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_create_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view tree inflated elsewhere, as long as its root is a LinearLayout and
   * all fifteen ids appear below it.
   */
  @NonNull
  public static FragmentCreateChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order; if both name and toolbar are absent, the exception names name,
      // the eighth lookup, because the break at the first failure skips the rest.
      id = R.id.channelTypeSwitcher;
      RadioGroup channelTypeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeSwitcher == null) {
        break missingId;
      }

      id = R.id.channelTypeTitle;
      TextView channelTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeTitle == null) {
        break missingId;
      }

      id = R.id.containerUpdateImage;
      FrameLayout containerUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdateImage == null) {
        break missingId;
      }

      id = R.id.defaultChannelTypeDescription;
      TextView defaultChannelTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (defaultChannelTypeDescription == null) {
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

      // The root is cast to LinearLayout only after every lookup succeeds; a root of another type
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentCreateChannelBinding((LinearLayout) rootView, channelTypeSwitcher,
          channelTypeTitle, containerUpdateImage, defaultChannelTypeDescription, description,
          errorDescription, errorName, name, next, rbPrivate, rbPublic, switchAllowComments,
          switchAllowReactions, switchAllowReactionsHint, toolbar);
    }
    // id was last set by the lookup that failed, so getResourceName yields the full resource name
    // of exactly that view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
