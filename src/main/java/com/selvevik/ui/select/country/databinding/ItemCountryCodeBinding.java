/*
 * Holds references to the three text views of one country-code list row, for code, flag and name,
 * under a LinearLayout root. Both inflate overloads funnel into bind. bind finds each child by id
 * and returns a binding only when all three exist. Otherwise it throws, naming the first missing
 * id. The constructor is private, so bind is the single entry point.
 */
package com.selvevik.ui.select.country.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.select.country.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textCountryCode;

  @NonNull
  public final AppCompatTextView textCountryFlag;

  @NonNull
  public final AppCompatTextView textCountryName;

  private ItemCountryCodeBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView textCountryCode,
      @NonNull final AppCompatTextView textCountryFlag,
      @NonNull final AppCompatTextView textCountryName) {
    this.rootView = rootView;
    this.textCountryCode = textCountryCode;
    this.textCountryFlag = textCountryFlag;
    this.textCountryName = textCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the row root is what comes back; the optional addView then
    // attaches it. A null parent with attachToParent true fails in addView.
    final View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first so the missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls to the throw, so the throw is
    // reached only when a lookup came back null.
    missingId: {
      id = R.id.textCountryCode;
      final AppCompatTextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.textCountryFlag;
      final AppCompatTextView textCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (textCountryFlag == null) {
        break missingId;
      }

      // Lookups go code, flag, name. If both flag and name were absent, the break after the flag
      // check leaves id at R.id.textCountryFlag, so only that one is reported.
      id = R.id.textCountryName;
      final AppCompatTextView textCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textCountryName == null) {
        break missingId;
      }

      // The cast presumes the row layout's root is a LinearLayout; any other type raises
      // ClassCastException.
      return new ItemCountryCodeBinding((LinearLayout) rootView, textCountryCode, textCountryFlag,
          textCountryName);
    }
    // id holds whichever lookup last ran, which is the one that failed; getResourceName turns it
    // into the readable resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the inflated layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
