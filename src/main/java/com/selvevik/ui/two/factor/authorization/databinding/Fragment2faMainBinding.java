/*
 * Keeps typed references to the views of the fragment_2fa_main layout, so a fragment reaches its
 * three buttons, toolbar, two text views and divider without repeated lookups. inflate builds the
 * layout and passes it to bind. bind finds each child by id and constructs the binding only once
 * all seven are found. The first missing view ends the search with a NullPointerException naming
 * its id. getRoot returns the ConstraintLayout that bind cast the root to.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.two.factor.authorization.R;

public final class Fragment2faMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChangeEmail;

  @NonNull
  public final MaterialButton buttonChangePassword;

  @NonNull
  public final MaterialButton buttonDisable2FA;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  private Fragment2faMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChangeEmail, @NonNull MaterialButton buttonChangePassword,
      @NonNull MaterialButton buttonDisable2FA, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.buttonChangeEmail = buttonChangeEmail;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonDisable2FA = buttonDisable2FA;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment2faMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fragment2faMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters suited to it. The inflater is
    // always told not to attach, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_2fa_main, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment2faMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code after
    // it. Reaching the return means all seven views exist.
    missingId: {
      id = R.id.buttonChangeEmail;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // Its generic result is cast to the declared type, so a view of another class under this id
      // raises ClassCastException.
      MaterialButton buttonChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeEmail == null) {
        break missingId;
      }

      id = R.id.buttonChangePassword;
      MaterialButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.buttonDisable2FA;
      MaterialButton buttonDisable2FA = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisable2FA == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root throws
      // ClassCastException here, after every lookup has succeeded.
      return new Fragment2faMainBinding((ConstraintLayout) rootView, buttonChangeEmail,
          buttonChangePassword, buttonDisable2FA, toolbar, tvDescription, tvTitle, vDivider);
    }
    // id still holds the failed lookup's value. For example, if the divider is absent,
    // getResourceName yields a name ending in ":id/vDivider" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
