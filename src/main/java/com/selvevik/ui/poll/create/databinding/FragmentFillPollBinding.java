/*
 * Binds the poll-filling fragment layout, whose root is a LinearLayout, to typed references for
 * its widgets. These are a toolbar, a scroll view, the question input and edit field, the option
 * list, an add-option button, two switches, two texts and the create button. inflate builds a
 * fresh view tree, optionally adds it to a parent, and passes that tree's root to bind. bind looks
 * up eleven children by id and throws an exception naming the first one that is missing. getRoot
 * returns the LinearLayout itself, typed as such, so callers need no cast.
 */
package com.selvevik.ui.poll.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.poll.create.R;
import com.selvevik.ui.poll.create.view.OptionsView;

public final class FragmentFillPollBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot can override with a LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addOption;

  @NonNull
  public final SwitchCompat autoCompleteSwitch;

  @NonNull
  public final AppCompatTextView autoCompleteValue;

  @NonNull
  public final SwitchCompat availableMultiChoiceSwitch;

  @NonNull
  public final MaterialButton create;

  /**
   * The edit field and the surrounding input field are found independently, each by its own id.
   * bind does not check that one sits inside the other.
   */
  @NonNull
  public final ErrorHandlerTextInputEditText editQuestion;

  @NonNull
  public final InputFieldWithAnimatedHint inputQuestion;

  @NonNull
  public final AppCompatTextView optionsSubtitle;

  @NonNull
  public final OptionsView optionsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentFillPollBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addOption, @NonNull SwitchCompat autoCompleteSwitch,
      @NonNull AppCompatTextView autoCompleteValue,
      @NonNull SwitchCompat availableMultiChoiceSwitch, @NonNull MaterialButton create,
      @NonNull ErrorHandlerTextInputEditText editQuestion,
      @NonNull InputFieldWithAnimatedHint inputQuestion, @NonNull AppCompatTextView optionsSubtitle,
      @NonNull OptionsView optionsView, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addOption = addOption;
    this.autoCompleteSwitch = autoCompleteSwitch;
    this.autoCompleteValue = autoCompleteValue;
    this.availableMultiChoiceSwitch = availableMultiChoiceSwitch;
    this.create = create;
    this.editQuestion = editQuestion;
    this.inputQuestion = inputQuestion;
    this.optionsSubtitle = optionsSubtitle;
    this.optionsView = optionsView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The root is built without a parent, so layout attributes
   * that need a parent's layout params are not applied to it.
   */
  @NonNull
  public static FragmentFillPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can create layout params for the root;
    // attaching is always false here. The explicit addView below does the attaching, and the new
    // root rather than the parent is what bind receives.
    View root = inflater.inflate(R.layout.fragment_fill_poll, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so a parent is required whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillPollBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order shown, addOption first and toolbar last, and id is updated
    // before each lookup. For example, if create and toolbar are both missing, the message names
    // create.
    missingId: {
      id = R.id.addOption;
      MaterialButton addOption = ViewBindings.findChildViewById(rootView, id);
      if (addOption == null) {
        break missingId;
      }

      id = R.id.autoCompleteSwitch;
      SwitchCompat autoCompleteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteSwitch == null) {
        break missingId;
      }

      id = R.id.autoCompleteValue;
      AppCompatTextView autoCompleteValue = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteValue == null) {
        break missingId;
      }

      id = R.id.availableMultiChoiceSwitch;
      SwitchCompat availableMultiChoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (availableMultiChoiceSwitch == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.editQuestion;
      ErrorHandlerTextInputEditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.inputQuestion;
      InputFieldWithAnimatedHint inputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputQuestion == null) {
        break missingId;
      }

      id = R.id.optionsSubtitle;
      AppCompatTextView optionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (optionsSubtitle == null) {
        break missingId;
      }

      id = R.id.optionsView;
      OptionsView optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eleven children are found. A root of another
      // type then fails with a ClassCastException instead of the missing-view message.
      return new FragmentFillPollBinding((LinearLayout) rootView, addOption, autoCompleteSwitch,
          autoCompleteValue, availableMultiChoiceSwitch, create, editQuestion, inputQuestion,
          optionsSubtitle, optionsView, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
