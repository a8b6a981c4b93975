/*
 * Wraps the fragment_account_input layout in an object that holds typed references to its root
 * ConstraintLayout and three required children. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind; both paths end in bind. bind
 * finds each child by id and builds the holder only when all three are present. The accountInput
 * child is itself wrapped by its own binding class, so its inner views are reached through that
 * nested object.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.auth.R;

public final class FragmentAccountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAccountInputBinding accountInput;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private FragmentAccountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAccountInputBinding accountInput, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.logo = logo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that it returns the inflated root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_account_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accountInput;
      View accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }
      // The found view is handed straight to the nested binding, which reads its own children from
      // it.
      LayoutAccountInputBinding binding_accountInput = LayoutAccountInputBinding.bind(accountInput);

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentAccountInputBinding((ConstraintLayout) rootView, binding_accountInput,
          logo, textTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup came back null, and the
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
