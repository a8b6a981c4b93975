/*
 * Binds item_contact, a ConstraintLayout holding an avatar image and two text views, so code that
 * shows a contact can reach them as fields. inflate creates the view tree and delegates to bind.
 * bind resolves avatar, contactFullName and contactJobOrPhone in that order and builds the holder
 * only if each is found. Otherwise it throws, naming the first missing id.
 */
package com.selvevik.ui.create.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.create.chat.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final AppCompatTextView contactFullName;

  @NonNull
  public final AppCompatTextView contactJobOrPhone;

  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatar,
      @NonNull AppCompatTextView contactFullName, @NonNull AppCompatTextView contactJobOrPhone) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactFullName = contactFullName;
    this.contactJobOrPhone = contactJobOrPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; without a parent, the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the view is added to parent
    // explicitly, which must then be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id naming that view, so if avatar is absent the
    // later two lookups never run.
    missingId: {
      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactFullName;
      AppCompatTextView contactFullName = ViewBindings.findChildViewById(rootView, id);
      if (contactFullName == null) {
        break missingId;
      }

      id = R.id.contactJobOrPhone;
      AppCompatTextView contactJobOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactJobOrPhone == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind was given a root of
      // another type.
      return new ItemContactBinding((ConstraintLayout) rootView, avatar, contactFullName,
          contactJobOrPhone);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
