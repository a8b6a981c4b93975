/*
 * Binds the screen that starts PIN creation. inflate builds the fragment_start_create_pin_code
 * tree and hands it to bind. bind resolves nine required children by id: a button, three image
 * views, a MaterialToolbar and four text views. With the ConstraintLayout root, they go into one
 * object whose references never change. If any child is absent, bind throws and names the first
 * missing id.
 */
package com.selvevik.ui.secure.pin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.secure.pin.code.R;

public final class FragmentStartCreatePinCodeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. The cast in bind means a root that is not a ConstraintLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddPinCode;

  @NonNull
  public final AppCompatImageView ivBiometricFace;

  @NonNull
  public final AppCompatImageView ivBiometricFingerprint;

  @NonNull
  public final AppCompatImageView ivLockUnion;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAddCodeDescription;

  @NonNull
  public final AppCompatTextView tvAddCodeMessage;

  @NonNull
  public final AppCompatTextView tvAddCodeTitle;

  @NonNull
  public final AppCompatTextView tvBiometrics;

  /**
   * Only bind calls this, and only after every view has been found, so each stored field is
   * non-null.
   */
  private FragmentStartCreatePinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddPinCode, @NonNull AppCompatImageView ivBiometricFace,
      @NonNull AppCompatImageView ivBiometricFingerprint,
      @NonNull AppCompatImageView ivLockUnion, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvAddCodeDescription,
      @NonNull AppCompatTextView tvAddCodeMessage, @NonNull AppCompatTextView tvAddCodeTitle,
      @NonNull AppCompatTextView tvBiometrics) {
    this.rootView = rootView;
    this.btnAddPinCode = btnAddPinCode;
    this.ivBiometricFace = ivBiometricFace;
    this.ivBiometricFingerprint = ivBiometricFingerprint;
    this.ivLockUnion = ivLockUnion;
    this.toolbar = toolbar;
    this.tvAddCodeDescription = tvAddCodeDescription;
    this.tvAddCodeMessage = tvAddCodeMessage;
    this.tvAddCodeTitle = tvAddCodeTitle;
    this.tvBiometrics = tvBiometrics;
  }

  /**
   * Returns the ConstraintLayout type, so no cast is needed to use layout-specific methods on the
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartCreatePinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens below. Passing parent
    // still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_start_create_pin_code, parent, false);
    // true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartCreatePinCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in a fixed order, and id always holds the one being tried. If
    // ivLockUnion, the fourth lookup, returns null, the block exits with that id, and the five
    // later views are not searched.
    missingId: {
      id = R.id.btnAddPinCode;
      AppCompatButton btnAddPinCode = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPinCode == null) {
        break missingId;
      }

      id = R.id.ivBiometricFace;
      AppCompatImageView ivBiometricFace = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometricFace == null) {
        break missingId;
      }

      id = R.id.ivBiometricFingerprint;
      AppCompatImageView ivBiometricFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometricFingerprint == null) {
        break missingId;
      }

      id = R.id.ivLockUnion;
      AppCompatImageView ivLockUnion = ViewBindings.findChildViewById(rootView, id);
      if (ivLockUnion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddCodeDescription;
      AppCompatTextView tvAddCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCodeDescription == null) {
        break missingId;
      }

      id = R.id.tvAddCodeMessage;
      AppCompatTextView tvAddCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCodeMessage == null) {
        break missingId;
      }

      id = R.id.tvAddCodeTitle;
      AppCompatTextView tvAddCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvBiometrics;
      AppCompatTextView tvBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometrics == null) {
        break missingId;
      }

      // Only reached after all nine lookups returned views.
      return new FragmentStartCreatePinCodeBinding((ConstraintLayout) rootView, btnAddPinCode,
          ivBiometricFace, ivBiometricFingerprint, ivLockUnion, toolbar, tvAddCodeDescription,
          tvAddCodeMessage, tvAddCodeTitle, tvBiometrics);
    }
    // The resource name replaces the bare integer in the message, so the failure names the view
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
