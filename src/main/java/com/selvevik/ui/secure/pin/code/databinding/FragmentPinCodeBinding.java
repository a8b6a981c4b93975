/*
 * Binds the PIN entry layout to typed view references. inflate builds the tree from
 * fragment_pin_code and passes it to bind. bind looks up nineteen required children by id and
 * passes them, with the root, to the private constructor. The result holds a CirclePinField, two
 * image views, a TableLayout and fifteen text views, so callers reach each view without their own
 * findViewById calls. bind either returns a fully populated instance or throws, so no field of a
 * returned binding is null.
 */
package com.selvevik.ui.secure.pin.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.secure.pin.code.R;
import com.selvevik.ui.secure.pin.code.view.CirclePinField;

public final class FragmentPinCodeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, private and reachable only through getRoot. bind casts the view
   * it receives to ConstraintLayout, so a layout whose root is any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding keeps pointing
   * at the same view tree for its whole life; a re-inflated layout needs a new binding.
   */
  @NonNull
  public final CirclePinField cpfPinCode;

  @NonNull
  public final AppCompatImageView ivPinCodeLockIcon;

  @NonNull
  public final TableLayout tlTable;

  @NonNull
  public final AppCompatTextView tvBiometrics;

  @NonNull
  public final AppCompatTextView tvCodeMessage;

  /**
   * Declared as an image view despite its tv prefix, and bind looks it up with the same type, so
   * text setters are not available through this field.
   */
  @NonNull
  public final AppCompatImageView tvDeleteCodeSymbol;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  /**
   * The ten digit fields and tvPinCodeInvisibleButton are all typed as AppCompatTextView rather
   * than as a Button class, so only TextView and View methods are reachable through them without a
   * cast.
   */
  @NonNull
  public final AppCompatTextView tvPinCodeEightButton;

  @NonNull
  public final AppCompatTextView tvPinCodeFiveButton;

  @NonNull
  public final AppCompatTextView tvPinCodeFourButton;

  @NonNull
  public final AppCompatTextView tvPinCodeInvisibleButton;

  @NonNull
  public final AppCompatTextView tvPinCodeNineButton;

  @NonNull
  public final AppCompatTextView tvPinCodeOneButton;

  @NonNull
  public final AppCompatTextView tvPinCodeSevenButton;

  @NonNull
  public final AppCompatTextView tvPinCodeSixButton;

  @NonNull
  public final AppCompatTextView tvPinCodeThreeButton;

  @NonNull
  public final AppCompatTextView tvPinCodeTitle;

  @NonNull
  public final AppCompatTextView tvPinCodeTwoButton;

  @NonNull
  public final AppCompatTextView tvPinCodeZeroButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePinField cpfPinCode, @NonNull AppCompatImageView ivPinCodeLockIcon,
      @NonNull TableLayout tlTable, @NonNull AppCompatTextView tvBiometrics,
      @NonNull AppCompatTextView tvCodeMessage, @NonNull AppCompatImageView tvDeleteCodeSymbol,
      @NonNull AppCompatTextView tvForgotPassword, @NonNull AppCompatTextView tvPinCodeEightButton,
      @NonNull AppCompatTextView tvPinCodeFiveButton,
      @NonNull AppCompatTextView tvPinCodeFourButton,
      @NonNull AppCompatTextView tvPinCodeInvisibleButton,
      @NonNull AppCompatTextView tvPinCodeNineButton,
      @NonNull AppCompatTextView tvPinCodeOneButton,
      @NonNull AppCompatTextView tvPinCodeSevenButton,
      @NonNull AppCompatTextView tvPinCodeSixButton,
      @NonNull AppCompatTextView tvPinCodeThreeButton,
      @NonNull AppCompatTextView tvPinCodeTitle, @NonNull AppCompatTextView tvPinCodeTwoButton,
      @NonNull AppCompatTextView tvPinCodeZeroButton) {
    this.rootView = rootView;
    this.cpfPinCode = cpfPinCode;
    this.ivPinCodeLockIcon = ivPinCodeLockIcon;
    this.tlTable = tlTable;
    this.tvBiometrics = tvBiometrics;
    this.tvCodeMessage = tvCodeMessage;
    this.tvDeleteCodeSymbol = tvDeleteCodeSymbol;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPinCodeEightButton = tvPinCodeEightButton;
    this.tvPinCodeFiveButton = tvPinCodeFiveButton;
    this.tvPinCodeFourButton = tvPinCodeFourButton;
    this.tvPinCodeInvisibleButton = tvPinCodeInvisibleButton;
    this.tvPinCodeNineButton = tvPinCodeNineButton;
    this.tvPinCodeOneButton = tvPinCodeOneButton;
    this.tvPinCodeSevenButton = tvPinCodeSevenButton;
    this.tvPinCodeSixButton = tvPinCodeSixButton;
    this.tvPinCodeThreeButton = tvPinCodeThreeButton;
    this.tvPinCodeTitle = tvPinCodeTitle;
    this.tvPinCodeTwoButton = tvPinCodeTwoButton;
    this.tvPinCodeZeroButton = tvPinCodeZeroButton;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use layout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root element are not applied. Use the
   * three-argument form when a container is known.
   */
  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // the inflater create layout params for the root from that container.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores the id it is about to search for in the shared id variable before calling
   * findChildViewById. When a lookup returns null, the break leaves id holding exactly the missing
   * view's id.
   */
  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of lookups decides which view is reported. If both tvBiometrics (fourth) and
      // tvForgotPassword (seventh) were absent, binding stops at tvBiometrics, and only that name
      // appears in the message.
      id = R.id.cpfPinCode;
      CirclePinField cpfPinCode = ViewBindings.findChildViewById(rootView, id);
      if (cpfPinCode == null) {
        break missingId;
      }

      id = R.id.ivPinCodeLockIcon;
      AppCompatImageView ivPinCodeLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPinCodeLockIcon == null) {
        break missingId;
      }

      id = R.id.tlTable;
      TableLayout tlTable = ViewBindings.findChildViewById(rootView, id);
      if (tlTable == null) {
        break missingId;
      }

      id = R.id.tvBiometrics;
      AppCompatTextView tvBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometrics == null) {
        break missingId;
      }

      id = R.id.tvCodeMessage;
      AppCompatTextView tvCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMessage == null) {
        break missingId;
      }

      id = R.id.tvDeleteCodeSymbol;
      AppCompatImageView tvDeleteCodeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCodeSymbol == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvPinCodeEightButton;
      AppCompatTextView tvPinCodeEightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeEightButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeFiveButton;
      AppCompatTextView tvPinCodeFiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeFiveButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeFourButton;
      AppCompatTextView tvPinCodeFourButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeFourButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeInvisibleButton;
      AppCompatTextView tvPinCodeInvisibleButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeInvisibleButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeNineButton;
      AppCompatTextView tvPinCodeNineButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeNineButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeOneButton;
      AppCompatTextView tvPinCodeOneButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeOneButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeSevenButton;
      AppCompatTextView tvPinCodeSevenButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeSevenButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeSixButton;
      AppCompatTextView tvPinCodeSixButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeSixButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeThreeButton;
      AppCompatTextView tvPinCodeThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeThreeButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeTitle;
      AppCompatTextView tvPinCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPinCodeTwoButton;
      AppCompatTextView tvPinCodeTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeTwoButton == null) {
        break missingId;
      }

      id = R.id.tvPinCodeZeroButton;
      AppCompatTextView tvPinCodeZeroButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeZeroButton == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views, so the constructor never
      // receives a null argument.
      return new FragmentPinCodeBinding((ConstraintLayout) rootView, cpfPinCode, ivPinCodeLockIcon,
          tlTable, tvBiometrics, tvCodeMessage, tvDeleteCodeSymbol, tvForgotPassword,
          tvPinCodeEightButton, tvPinCodeFiveButton, tvPinCodeFourButton, tvPinCodeInvisibleButton,
          tvPinCodeNineButton, tvPinCodeOneButton, tvPinCodeSevenButton, tvPinCodeSixButton,
          tvPinCodeThreeButton, tvPinCodeTitle, tvPinCodeTwoButton, tvPinCodeZeroButton);
    }
    // getResourceName turns the integer id into a readable package:type/entry string. For example,
    // a missing tvCodeMessage produces a name ending in id/tvCodeMessage.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all-or-nothing: no partly filled instance escapes, and callers see a
    // NullPointerException that names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
