/*
 * Binds the views of the fragment_channel_settings layout, whose root is a LinearLayout, to typed
 * fields so callers reach fourteen child views without their own lookups. inflate builds the view
 * tree and hands it to bind. bind looks up every child by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find.
 */
package com.selvevik.ui.chat.settings.databinding;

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
import com.selvevik.ui.chat.settings.R;

public final class FragmentChannelSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup channelTypeContainer;

  @NonNull
  public final TextView channelTypeTitle;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final InputFieldWithAnimatedHint description;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ErrorHandlerTextInputEditText errorDescription;

  @NonNull
  public final ErrorHandlerTextInputEditText errorName;

  @NonNull
  public final InputFieldWithAnimatedHint name;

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
   * Private, so instances come only from bind, once every child view has been found.
   */
  private FragmentChannelSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup channelTypeContainer, @NonNull TextView channelTypeTitle,
      @NonNull FrameLayout containerUpdateImage, @NonNull InputFieldWithAnimatedHint description,
      @NonNull MaterialButton done, @NonNull ErrorHandlerTextInputEditText errorDescription,
      @NonNull ErrorHandlerTextInputEditText errorName, @NonNull InputFieldWithAnimatedHint name,
      @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull SwitchCompat switchAllowComments, @NonNull SwitchCompat switchAllowReactions,
      @NonNull TextView switchAllowReactionsHint, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.channelTypeContainer = channelTypeContainer;
    this.channelTypeTitle = channelTypeTitle;
    this.containerUpdateImage = containerUpdateImage;
    this.description = description;
    this.done = done;
    this.errorDescription = errorDescription;
    this.errorName = errorName;
    this.name = name;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.switchAllowComments = switchAllowComments;
    this.switchAllowReactions = switchAllowReactions;
    this.switchAllowReactionsHint = switchAllowReactionsHint;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, already narrowed to LinearLayout by the cast there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the tree is built detached, and the layout's root layout
   * parameters are not applied.
   */
  @NonNull
  public static FragmentChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root rather than the
    // parent. Attaching is then done by hand below if asked.
    View root = inflater.inflate(R.layout.fragment_channel_settings, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. Fails with ClassCastException if its root is
   * not a LinearLayout, or with NullPointerException if any required child is absent.
   */
  @NonNull
  public static FragmentChannelSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the one
    // that failed. Later lookups are never tried.
    missingId: {
      id = R.id.channelTypeContainer;
      // The search covers rootView's descendants and yields null when no view carries this id.
      RadioGroup channelTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeContainer == null) {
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

      id = R.id.description;
      InputFieldWithAnimatedHint description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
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

      // Reached only when all fourteen lookups succeeded. The cast assumes the root is a
      // LinearLayout.
      return new FragmentChannelSettingsBinding((LinearLayout) rootView, channelTypeContainer,
          channelTypeTitle, containerUpdateImage, description, done, errorDescription, errorName,
          name, rbPrivate, rbPublic, switchAllowComments, switchAllowReactions,
          switchAllowReactionsHint, toolbar);
    }
    // Turns the failing id into its full resource name. For example, if every view up to rbPrivate
    // was found but rbPublic is missing, id still holds R.id.rbPublic and the name ends in
    // id/rbPublic.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Fixing it may expose another one on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
