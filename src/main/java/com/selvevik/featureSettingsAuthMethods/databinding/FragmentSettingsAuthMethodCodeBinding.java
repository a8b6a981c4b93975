/*
 * Binds the views of the fragment_settings_auth_method_code layout to typed fields. Each inflate
 * overload builds the view tree and then calls bind, which looks up twelve child views by id and,
 * only if all are found, stores them with the LinearLayout root in a new binding. If any id is
 * missing, bind throws a NullPointerException naming that id, so a returned binding never holds a
 * null view.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.featureSettingsAuthMethods.R;
import com.selvevik.shareui.views.RoundedView;
import com.selvevik.shareui.views.input.InputField;

public final class FragmentSettingsAuthMethodCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final InputField etConfirmationCode;

  @NonNull
  public final AppCompatImageView ivWorkspaceImage;

  @NonNull
  public final LinearLayout lResendCode;

  @NonNull
  public final LinearLayout lWorkspaceContainer;

  @NonNull
  public final RoundedView rAvatarContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeTitle;

  @NonNull
  public final AppCompatTextView tvEmailAddress;

  @NonNull
  public final AppCompatTextView tvResendCode0;

  @NonNull
  public final AppCompatTextView tvResendCode1;

  @NonNull
  public final AppCompatTextView tvWorkspaceName;

  /**
   * Private so that instances come only from bind, which makes sure every argument has been found
   * and is non-null.
   */
  private FragmentSettingsAuthMethodCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSignIn, @NonNull InputField etConfirmationCode,
      @NonNull AppCompatImageView ivWorkspaceImage, @NonNull LinearLayout lResendCode,
      @NonNull LinearLayout lWorkspaceContainer, @NonNull RoundedView rAvatarContainer,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCodeTitle,
      @NonNull AppCompatTextView tvEmailAddress, @NonNull AppCompatTextView tvResendCode0,
      @NonNull AppCompatTextView tvResendCode1, @NonNull AppCompatTextView tvWorkspaceName) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etConfirmationCode = etConfirmationCode;
    this.ivWorkspaceImage = ivWorkspaceImage;
    this.lResendCode = lResendCode;
    this.lWorkspaceContainer = lWorkspaceContainer;
    this.rAvatarContainer = rAvatarContainer;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
    this.tvEmailAddress = tvEmailAddress;
    this.tvResendCode0 = tvResendCode0;
    this.tvResendCode1 = tvResendCode1;
    this.tvWorkspaceName = tvWorkspaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsAuthMethodCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * root view.
   */
  @NonNull
  public static FragmentSettingsAuthMethodCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets the parent supply layout parameters for
    // the root, while the root is added explicitly below, so the returned view is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_settings_auth_method_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, so when several are missing the error names the earliest; for
   * example, if toolbar and tvWorkspaceName are both absent, the message names toolbar.
   */
  @NonNull
  public static FragmentSettingsAuthMethodCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnSignIn;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches, which triggers the break.
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etConfirmationCode;
      InputField etConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmationCode == null) {
        break missingId;
      }

      id = R.id.ivWorkspaceImage;
      AppCompatImageView ivWorkspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceImage == null) {
        break missingId;
      }

      id = R.id.lResendCode;
      LinearLayout lResendCode = ViewBindings.findChildViewById(rootView, id);
      if (lResendCode == null) {
        break missingId;
      }

      id = R.id.lWorkspaceContainer;
      LinearLayout lWorkspaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (lWorkspaceContainer == null) {
        break missingId;
      }

      id = R.id.rAvatarContainer;
      RoundedView rAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rAvatarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      AppCompatTextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvResendCode0;
      AppCompatTextView tvResendCode0 = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode0 == null) {
        break missingId;
      }

      id = R.id.tvResendCode1;
      AppCompatTextView tvResendCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode1 == null) {
        break missingId;
      }

      id = R.id.tvWorkspaceName;
      AppCompatTextView tvWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSettingsAuthMethodCodeBinding((LinearLayout) rootView, btnSignIn,
          etConfirmationCode, ivWorkspaceImage, lResendCode, lWorkspaceContainer, rAvatarContainer,
          toolbar, tvCodeTitle, tvEmailAddress, tvResendCode0, tvResendCode1, tvWorkspaceName);
    }
    // getResourceName turns the numeric id into its full resource name, such as a name ending in
    // id/tvEmailAddress, so the message shows an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
