/*
 * Binds view_formatting to six image buttons for bold, italic, monospace, strike-through, text
 * link and underline. The layout is inflated straight into a parent supplied by the caller, and
 * that parent then serves as the binding's root. bind searches under the root in a fixed order and
 * throws a NullPointerException naming the first button it does not find, so all six must be
 * present for any binding to exist.
 */
package com.ralteno.ui.chat.message.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteno.ui.chat.message.edit.R;

public final class ViewFormattingBinding implements ViewBinding {
  /**
   * Holds the container the buttons were inflated into; getRoot returns it as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonBold;

  @NonNull
  public final AppCompatImageView buttonItalic;

  @NonNull
  public final AppCompatImageView buttonMonospace;

  @NonNull
  public final AppCompatImageView buttonStrikeThrough;

  @NonNull
  public final AppCompatImageView buttonTextLink;

  @NonNull
  public final AppCompatImageView buttonUnderline;

  private ViewFormattingBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonBold,
      @NonNull AppCompatImageView buttonItalic, @NonNull AppCompatImageView buttonMonospace,
      @NonNull AppCompatImageView buttonStrikeThrough,
      @NonNull AppCompatImageView buttonTextLink, @NonNull AppCompatImageView buttonUnderline) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonItalic = buttonItalic;
    this.buttonMonospace = buttonMonospace;
    this.buttonStrikeThrough = buttonStrikeThrough;
    this.buttonTextLink = buttonTextLink;
    this.buttonUnderline = buttonUnderline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormattingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views cannot exist without a container to hold them, so a null parent fails immediately
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as part of inflation, and bind(parent) then finds them
    // there. The inflater's return value is ignored.
    inflater.inflate(R.layout.view_formatting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFormattingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id takes the button's resource ID, so leaving the block early keeps the
    // ID of the button that was missing. For example, with buttonMonospace absent, the two earlier
    // results are dropped and id is R.id.buttonMonospace.
    missingId: {
      id = R.id.buttonBold;
      AppCompatImageView buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.buttonItalic;
      AppCompatImageView buttonItalic = ViewBindings.findChildViewById(rootView, id);
      if (buttonItalic == null) {
        break missingId;
      }

      id = R.id.buttonMonospace;
      AppCompatImageView buttonMonospace = ViewBindings.findChildViewById(rootView, id);
      if (buttonMonospace == null) {
        break missingId;
      }

      id = R.id.buttonStrikeThrough;
      AppCompatImageView buttonStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrikeThrough == null) {
        break missingId;
      }

      id = R.id.buttonTextLink;
      AppCompatImageView buttonTextLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextLink == null) {
        break missingId;
      }

      id = R.id.buttonUnderline;
      AppCompatImageView buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is passed through without a cast.
      return new ViewFormattingBinding(rootView, buttonBold, buttonItalic, buttonMonospace,
          buttonStrikeThrough, buttonTextLink, buttonUnderline);
    }
    // getResourceName gives the readable name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
