/*
 * Gives the fragment_new_phone_auth_way screen typed access to its add-phone and not-now buttons,
 * toolbar, title and description texts, and included phone item, which is held as an
 * ItemAuthPhoneBinding. inflate creates the layout, attaches it to a parent only on request, and
 * passes the root to bind; bind can also be called on an already inflated root. Children are
 * looked up in field order, and the first absent one aborts with its resource name. Every public
 * field of a returned binding is therefore set.
 */
package com.selvevik.featureauthworkspace.databinding;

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
import com.selvevik.featureauthworkspace.R;
import com.selvevik.ui.auth.databinding.ItemAuthPhoneBinding;

public final class FragmentNewPhoneAuthWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddPhone;

  @NonNull
  public final AppCompatButton btnNotNow;

  /**
   * Kept as the include's own binding, so the phone item's inner views are reachable through it.
   */
  @NonNull
  public final ItemAuthPhoneBinding iAuthPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPhoneAuthWayDescription;

  @NonNull
  public final AppCompatTextView tvPhoneAuthWayTitle;

  private FragmentNewPhoneAuthWayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddPhone, @NonNull AppCompatButton btnNotNow,
      @NonNull ItemAuthPhoneBinding iAuthPhone, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvPhoneAuthWayDescription,
      @NonNull AppCompatTextView tvPhoneAuthWayTitle) {
    this.rootView = rootView;
    this.btnAddPhone = btnAddPhone;
    this.btnNotNow = btnNotNow;
    this.iAuthPhone = iAuthPhone;
    this.toolbar = toolbar;
    this.tvPhoneAuthWayDescription = tvPhoneAuthWayDescription;
    this.tvPhoneAuthWayTitle = tvPhoneAuthWayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPhoneAuthWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPhoneAuthWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because attaching through inflate would return the parent, not the
    // layout root that bind expects; the root is added to the parent just below instead.
    View root = inflater.inflate(R.layout.fragment_new_phone_auth_way, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPhoneAuthWayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable always names the view currently being looked up, so whichever check breaks
    // out leaves it pointing at that view for the error message.
    missingId: {
      id = R.id.btnAddPhone;
      AppCompatButton btnAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhone == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      AppCompatButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.iAuthPhone;
      View iAuthPhone = ViewBindings.findChildViewById(rootView, id);
      if (iAuthPhone == null) {
        break missingId;
      }
      // The nested binding is built only once the include's view has been found, before the
      // remaining lookups run.
      ItemAuthPhoneBinding binding_iAuthPhone = ItemAuthPhoneBinding.bind(iAuthPhone);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhoneAuthWayDescription;
      AppCompatTextView tvPhoneAuthWayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAuthWayDescription == null) {
        break missingId;
      }

      id = R.id.tvPhoneAuthWayTitle;
      AppCompatTextView tvPhoneAuthWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAuthWayTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout file's root is a LinearLayout; another root
      // type would throw ClassCastException here.
      return new FragmentNewPhoneAuthWayBinding((LinearLayout) rootView, btnAddPhone, btnNotNow,
          binding_iAuthPhone, toolbar, tvPhoneAuthWayDescription, tvPhoneAuthWayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tvPhoneAuthWayTitle is absent, every earlier check passes, and the message ends with
    // the resource name of tvPhoneAuthWayTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
