/*
 * Gives the fragment_new_email_auth_way screen typed access to its two buttons, title and info
 * texts, toolbar and included email item, which has an ItemAuthEmailBinding of its own. The two
 * inflate methods build the layout and delegate to bind, which is also the entry point when the
 * view tree already exists. bind looks the children up in a fixed order and throws with the
 * resource name of the first one absent. The constructor therefore only receives a full set of
 * views.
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
import com.selvevik.ui.auth.databinding.ItemAuthEmailBinding;

public final class FragmentNewEmailAuthWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddEmail;

  @NonNull
  public final AppCompatButton btnNotNow;

  /**
   * The included email item is kept as its nested binding, so its inner views are reached through
   * it.
   */
  @NonNull
  public final ItemAuthEmailBinding iAuthEmail;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNewEmailAuthWayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddEmail, @NonNull AppCompatButton btnNotNow,
      @NonNull ItemAuthEmailBinding iAuthEmail, @NonNull AppCompatTextView textInfo,
      @NonNull AppCompatTextView textTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddEmail = btnAddEmail;
    this.btnNotNow = btnNotNow;
    this.iAuthEmail = iAuthEmail;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewEmailAuthWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewEmailAuthWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment, inflate would return the parent, while bind has to start from the layout
    // root, so the view is added to the parent separately below.
    View root = inflater.inflate(R.layout.fragment_new_email_auth_way, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewEmailAuthWayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if both btnNotNow and toolbar are missing, the block is left after the
    // btnNotNow check. The message then names btnNotNow, and the later lookups never run.
    missingId: {
      id = R.id.btnAddEmail;
      AppCompatButton btnAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmail == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      AppCompatButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.iAuthEmail;
      View iAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (iAuthEmail == null) {
        break missingId;
      }
      // The include's view is handed to the nested binding's bind only after it is confirmed
      // present.
      ItemAuthEmailBinding binding_iAuthEmail = ItemAuthEmailBinding.bind(iAuthEmail);

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root is a LinearLayout; another root type
      // would throw ClassCastException here.
      return new FragmentNewEmailAuthWayBinding((LinearLayout) rootView, btnAddEmail, btnNotNow,
          binding_iAuthEmail, textInfo, textTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
