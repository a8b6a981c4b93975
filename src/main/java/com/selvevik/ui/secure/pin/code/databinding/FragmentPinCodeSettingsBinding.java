/*
 * Gives typed access to the settings screen layout. inflate creates the tree from
 * fragment_pin_code_settings and bind resolves twelve required children by id. It returns them
 * with the LinearLayout root in one object whose fields never change. The children are two
 * MaterialButtons, a RecyclerView, a SwitchCompat, a MaterialToolbar, five text views and two
 * plain View dividers. A missing child stops binding with an exception naming its id.
 */
package com.selvevik.ui.secure.pin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.secure.pin.code.R;

public final class FragmentPinCodeSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to LinearLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonChangePassword;

  @NonNull
  public final MaterialButton buttonResetPassword;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvAutoBlockTimes;

  @NonNull
  public final SwitchCompat switchBiometrics;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAutoblockDescription;

  @NonNull
  public final AppCompatTextView tvAutoblockTitle;

  @NonNull
  public final AppCompatTextView tvBiometricDescription;

  @NonNull
  public final AppCompatTextView tvPinCodeSettingDescription;

  @NonNull
  public final AppCompatTextView tvPinCodeSettingTitle;

  /**
   * Both divider fields are typed as plain View, so only base View methods such as setVisibility
   * are available on them without a cast.
   */
  @NonNull
  public final View vAutoblockDivider;

  @NonNull
  public final View vBiometricDivider;

  /**
   * Reachable only from bind, which has null-checked all twelve children before calling it.
   */
  private FragmentPinCodeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonChangePassword, @NonNull MaterialButton buttonResetPassword,
      @NonNull RecyclerView rvAutoBlockTimes, @NonNull SwitchCompat switchBiometrics,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvAutoblockDescription,
      @NonNull AppCompatTextView tvAutoblockTitle,
      @NonNull AppCompatTextView tvBiometricDescription,
      @NonNull AppCompatTextView tvPinCodeSettingDescription,
      @NonNull AppCompatTextView tvPinCodeSettingTitle, @NonNull View vAutoblockDivider,
      @NonNull View vBiometricDivider) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonResetPassword = buttonResetPassword;
    this.rvAutoBlockTimes = rvAutoBlockTimes;
    this.switchBiometrics = switchBiometrics;
    this.toolbar = toolbar;
    this.tvAutoblockDescription = tvAutoblockDescription;
    this.tvAutoblockTitle = tvAutoblockTitle;
    this.tvBiometricDescription = tvBiometricDescription;
    this.tvPinCodeSettingDescription = tvPinCodeSettingDescription;
    this.tvPinCodeSettingTitle = tvPinCodeSettingTitle;
    this.vAutoblockDivider = vAutoblockDivider;
    this.vBiometricDivider = vBiometricDivider;
  }

  /**
   * Covariant return: callers get the LinearLayout type directly instead of a generic View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the layout_* attributes on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, whose flag is fixed at false; it is done by
    // addView below. parent is still passed so the root gets layout params built from it.
    View root = inflater.inflate(R.layout.fragment_pin_code_settings, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a break leaves the block, it holds the id of the
    // first child found missing. For example, if the toolbar is absent, the first four lookups
    // succeed and the toolbar's name is reported.
    missingId: {
      id = R.id.buttonChangePassword;
      MaterialButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.buttonResetPassword;
      MaterialButton buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.rvAutoBlockTimes;
      RecyclerView rvAutoBlockTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoBlockTimes == null) {
        break missingId;
      }

      id = R.id.switchBiometrics;
      SwitchCompat switchBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometrics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoblockDescription;
      AppCompatTextView tvAutoblockDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoblockDescription == null) {
        break missingId;
      }

      id = R.id.tvAutoblockTitle;
      AppCompatTextView tvAutoblockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoblockTitle == null) {
        break missingId;
      }

      id = R.id.tvBiometricDescription;
      AppCompatTextView tvBiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricDescription == null) {
        break missingId;
      }

      id = R.id.tvPinCodeSettingDescription;
      AppCompatTextView tvPinCodeSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeSettingDescription == null) {
        break missingId;
      }

      id = R.id.tvPinCodeSettingTitle;
      AppCompatTextView tvPinCodeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeSettingTitle == null) {
        break missingId;
      }

      // Even the plain View dividers are required; a layout without them fails binding just as one
      // missing a button would.
      id = R.id.vAutoblockDivider;
      View vAutoblockDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAutoblockDivider == null) {
        break missingId;
      }

      id = R.id.vBiometricDivider;
      View vBiometricDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBiometricDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentPinCodeSettingsBinding((LinearLayout) rootView, buttonChangePassword,
          buttonResetPassword, rvAutoBlockTimes, switchBiometrics, toolbar, tvAutoblockDescription,
          tvAutoblockTitle, tvBiometricDescription, tvPinCodeSettingDescription,
          tvPinCodeSettingTitle, vAutoblockDivider, vBiometricDivider);
    }
    // Converts the int id to its resource name so the exception message shows which entry the
    // layout lacks, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
