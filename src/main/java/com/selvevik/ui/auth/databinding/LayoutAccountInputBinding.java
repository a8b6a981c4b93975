/*
 * Binds layout_account_input, a ConstraintLayout root holding a Barrier, a send-code button, two
 * nested sections, a text label and a TabLayout. bind resolves these six children in order. For
 * the two sections it finds the container view by ID and then delegates to
 * ItemAuthEmailBinding.bind or ItemAuthPhoneBinding.bind. A failure can therefore come from this
 * method, naming an outer ID, or from a nested bind, naming an inner one. The nested binding
 * objects are stored as fields, giving callers paths such as iAuthEmail.ifEmail.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selvevik.ui.auth.R;

public final class LayoutAccountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnSendCode;

  /**
   * Holds a whole nested binding, not a view; its getRoot() is the view found under
   * R.id.iAuthEmail.
   */
  @NonNull
  public final ItemAuthEmailBinding iAuthEmail;

  @NonNull
  public final ItemAuthPhoneBinding iAuthPhone;

  @NonNull
  public final AppCompatTextView labelSwitchServer;

  @NonNull
  public final TabLayout tlAuth;

  /**
   * Private, so instances come only from bind, after every child and nested binding has been
   * resolved.
   */
  private LayoutAccountInputBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatButton btnSendCode, @NonNull ItemAuthEmailBinding iAuthEmail,
      @NonNull ItemAuthPhoneBinding iAuthPhone, @NonNull AppCompatTextView labelSwitchServer,
      @NonNull TabLayout tlAuth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnSendCode = btnSendCode;
    this.iAuthEmail = iAuthEmail;
    this.iAuthPhone = iAuthPhone;
    this.labelSwitchServer = labelSwitchServer;
    this.tlAuth = tlAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what gets bound. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_account_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountInputBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.iAuthEmail;
      // Looked up as a plain View, because its concrete type is checked later by the cast inside
      // the nested bind.
      View iAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (iAuthEmail == null) {
        break missingId;
      }
      // Runs only after the null check. A missing view inside this section throws from
      // ItemAuthEmailBinding.bind with that inner ID, and the id set here plays no part in the
      // message.
      ItemAuthEmailBinding binditAuthEmail = ItemAuthEmailBinding.bind(iAuthEmail);

      id = R.id.iAuthPhone;
      View iAuthPhone = ViewBindings.findChildViewById(rootView, id);
      if (iAuthPhone == null) {
        break missingId;
      }
      // As with the email section, a missing tvCode or ifPhone throws from
      // ItemAuthPhoneBinding.bind before labelSwitchServer or tlAuth are checked.
      ItemAuthPhoneBinding binditAuthPhone = ItemAuthPhoneBinding.bind(iAuthPhone);

      id = R.id.labelSwitchServer;
      AppCompatTextView labelSwitchServer = ViewBindings.findChildViewById(rootView, id);
      if (labelSwitchServer == null) {
        break missingId;
      }

      id = R.id.tlAuth;
      TabLayout tlAuth = ViewBindings.findChildViewById(rootView, id);
      if (tlAuth == null) {
        break missingId;
      }

      // Passes the nested binding objects, not the raw section views, to the constructor.
      return new LayoutAccountInputBinding((ConstraintLayout) rootView, barrier, btnSendCode,
          binditAuthEmail, binditAuthPhone, labelSwitchServer, tlAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
