/*
 * Binds the views of the fragment_settings_email_auth_workspace layout to typed fields: two
 * buttons, an InputField, a toolbar and two text views under a LinearLayout root. Either inflate
 * overload inflates the layout and passes the root to bind, which looks up each of the six
 * children by id and constructs the binding only when all are present. A missing view ends bind
 * with a NullPointerException naming its resource id, so no field of a returned binding is null.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.featureSettingsAuthMethods.R;
import com.selvevik.shareui.views.input.InputField;

public final class FragmentSettingsEmailAuthWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final InputField ifEmail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSettingsEmailAuthWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendCode, @NonNull MaterialButton buttonRemove,
      @NonNull InputField ifEmail, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.buttonRemove = buttonRemove;
    this.ifEmail = ifEmail;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then receives no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentSettingsEmailAuthWorkspaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsEmailAuthWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation so the returned view is the layout root; when
    // attachToParent is true the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_settings_email_auth_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from btnSendCode to tvTitle, so the first absent id in that order
   * is the one reported; for example, if ifEmail and tvMessage are both missing, the message names
   * ifEmail.
   */
  @NonNull
  public static FragmentSettingsEmailAuthWorkspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      MaterialButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.ifEmail;
      InputField ifEmail = ViewBindings.findChildViewById(rootView, id);
      if (ifEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose layout has another root type fails here
      // with ClassCastException.
      return new FragmentSettingsEmailAuthWorkspaceBinding((LinearLayout) rootView, btnSendCode,
          buttonRemove, ifEmail, toolbar, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
