/*
 * Holds typed references to the views of the appearance settings screen, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both routes end in bind, which looks up each required child by
 * id, wraps the two included layouts in their own binding classes, and builds the object through
 * the private constructor. If any view is missing, bind stops at the first one and throws a
 * NullPointerException naming its resource id, so a partly filled binding is never returned.
 */
package com.selvevik.ui.settings.appearance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.SubTextRadioButton;
import com.selvevik.ui.settings.appearance.R;
import com.selvevik.ui.settings.appearance.radio.ChatUiRadioGroup;
import com.selvevik.ui.settings.appearance.radio.ChatUiRadioItem;

/**
 * Every view field is final and set once in the constructor, so each keeps pointing at the view
 * found during bind for the life of the object. The class itself never reads or changes any of
 * these fields.
 */
public final class FragmentSettingsAppearanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView colorDesign;

  /**
   * Holds a nested binding rather than a View, so the included layout's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutNonContactPreviewSampleBinding layoutNonContactPreviewSample;

  /**
   * Also a nested binding, created by that class's bind from the view found under this field's id.
   */
  @NonNull
  public final LayoutTextSizeSampleBinding layoutTextSizeSample;

  /**
   * The RadioButtons rBtn14 to rBtn22 are matched only by their own ids; bind does not check which
   * group they sit in.
   */
  @NonNull
  public final RadioButton rBtn14;

  @NonNull
  public final RadioButton rBtn15;

  @NonNull
  public final RadioButton rBtn16;

  @NonNull
  public final RadioButton rBtn18;

  @NonNull
  public final RadioButton rBtn22;

  /**
   * Each ChatUiRadioItem is matched to the layout only by id. If a view of another class uses the
   * same id, bind fails with a ClassCastException at the assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public final ChatUiRadioItem rBtnDarkThemeFirst;

  @NonNull
  public final ChatUiRadioItem rBtnDarkThemeSecond;

  @NonNull
  public final ChatUiRadioItem rBtnDarkThemeThird;

  @NonNull
  public final ChatUiRadioItem rBtnDay;

  @NonNull
  public final ChatUiRadioItem rBtnLightThemeFirst;

  @NonNull
  public final ChatUiRadioItem rBtnLightThemeSecond;

  @NonNull
  public final ChatUiRadioItem rBtnLightThemeThird;

  @NonNull
  public final ChatUiRadioItem rBtnNight;

  @NonNull
  public final ChatUiRadioItem rBtnSystem;

  @NonNull
  public final ChatUiRadioGroup rGrColorDarkTheme;

  @NonNull
  public final ChatUiRadioGroup rGrColorLightTheme;

  /**
   * rGrMessageSize and rgNonContactAsContact are plain RadioGroups, while the three rGr theme and
   * colour groups are ChatUiRadioGroup.
   */
  @NonNull
  public final RadioGroup rGrMessageSize;

  @NonNull
  public final ChatUiRadioGroup rGrTheme;

  @NonNull
  public final SubTextRadioButton rbName;

  @NonNull
  public final SubTextRadioButton rbPhone;

  @NonNull
  public final RadioGroup rgNonContactAsContact;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMax;

  @NonNull
  public final AppCompatTextView tvMin;

  /**
   * Private so that instances come only from bind, which has already checked every argument. The
   * constructor stores each argument without further checks.
   */
  private FragmentSettingsAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView colorDesign,
      @NonNull LayoutNonContactPreviewSampleBinding layoutNonContactPreviewSample,
      @NonNull LayoutTextSizeSampleBinding layoutTextSizeSample, @NonNull RadioButton rBtn14,
      @NonNull RadioButton rBtn15, @NonNull RadioButton rBtn16, @NonNull RadioButton rBtn18,
      @NonNull RadioButton rBtn22, @NonNull ChatUiRadioItem rBtnDarkThemeFirst,
      @NonNull ChatUiRadioItem rBtnDarkThemeSecond, @NonNull ChatUiRadioItem rBtnDarkThemeThird,
      @NonNull ChatUiRadioItem rBtnDay, @NonNull ChatUiRadioItem rBtnLightThemeFirst,
      @NonNull ChatUiRadioItem rBtnLightThemeSecond, @NonNull ChatUiRadioItem rBtnLightThemeThird,
      @NonNull ChatUiRadioItem rBtnNight, @NonNull ChatUiRadioItem rBtnSystem,
      @NonNull ChatUiRadioGroup rGrColorDarkTheme, @NonNull ChatUiRadioGroup rGrColorLightTheme,
      @NonNull RadioGroup rGrMessageSize, @NonNull ChatUiRadioGroup rGrTheme,
      @NonNull SubTextRadioButton rbName, @NonNull SubTextRadioButton rbPhone,
      @NonNull RadioGroup rgNonContactAsContact, @NonNull AppCompatTextView textInfo,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvMax,
      @NonNull AppCompatTextView tvMin) {
    this.rootView = rootView;
    this.colorDesign = colorDesign;
    this.layoutNonContactPreviewSample = layoutNonContactPreviewSample;
    this.layoutTextSizeSample = layoutTextSizeSample;
    this.rBtn14 = rBtn14;
    this.rBtn15 = rBtn15;
    this.rBtn16 = rBtn16;
    this.rBtn18 = rBtn18;
    this.rBtn22 = rBtn22;
    this.rBtnDarkThemeFirst = rBtnDarkThemeFirst;
    this.rBtnDarkThemeSecond = rBtnDarkThemeSecond;
    this.rBtnDarkThemeThird = rBtnDarkThemeThird;
    this.rBtnDay = rBtnDay;
    this.rBtnLightThemeFirst = rBtnLightThemeFirst;
    this.rBtnLightThemeSecond = rBtnLightThemeSecond;
    this.rBtnLightThemeThird = rBtnLightThemeThird;
    this.rBtnNight = rBtnNight;
    this.rBtnSystem = rBtnSystem;
    this.rGrColorDarkTheme = rGrColorDarkTheme;
    this.rGrColorLightTheme = rGrColorLightTheme;
    this.rGrMessageSize = rGrMessageSize;
    this.rGrTheme = rGrTheme;
    this.rbName = rbName;
    this.rbPhone = rbPhone;
    this.rgNonContactAsContact = rgNonContactAsContact;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes get no container to apply to,
    // and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. Passing parent here still lets the inflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_settings_appearance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the returned object is the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAppearanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with break. The
    // only normal exit from the block is the return at its end.
    missingId: {
      id = R.id.colorDesign;
      AppCompatTextView colorDesign = ViewBindings.findChildViewById(rootView, id);
      if (colorDesign == null) {
        break missingId;
      }

      id = R.id.layoutNonContactPreviewSample;
      View layoutNonContactPreviewSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonContactPreviewSample == null) {
        break missingId;
      }
      // The included layout's root is found by the include's id and then handed to the nested
      // bind. If that nested bind throws for one of its own children, the exception names the
      // inner id, not this one.
      LayoutNonContactPreviewSampleBinding binding_layoutNonContactPreviewSample = LayoutNonContactPreviewSampleBinding.bind(layoutNonContactPreviewSample);

      id = R.id.layoutTextSizeSample;
      View layoutTextSizeSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSizeSample == null) {
        break missingId;
      }
      LayoutTextSizeSampleBinding binding_layoutTextSizeSample = LayoutTextSizeSampleBinding.bind(layoutTextSizeSample);

      // Lookups run in the constructor's parameter order, and only the first missing id is
      // reported. If a layout lacks both rBtn15 and tvMax, for example, only rBtn15 is named until
      // it is restored.
      id = R.id.rBtn14;
      RadioButton rBtn14 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn14 == null) {
        break missingId;
      }

      id = R.id.rBtn15;
      RadioButton rBtn15 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn15 == null) {
        break missingId;
      }

      id = R.id.rBtn16;
      RadioButton rBtn16 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn16 == null) {
        break missingId;
      }

      id = R.id.rBtn18;
      RadioButton rBtn18 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn18 == null) {
        break missingId;
      }

      id = R.id.rBtn22;
      RadioButton rBtn22 = ViewBindings.findChildViewById(rootView, id);
      if (rBtn22 == null) {
        break missingId;
      }

      id = R.id.rBtnDarkThemeFirst;
      ChatUiRadioItem rBtnDarkThemeFirst = ViewBindings.findChildViewById(rootView, id);
      if (rBtnDarkThemeFirst == null) {
        break missingId;
      }

      id = R.id.rBtnDarkThemeSecond;
      ChatUiRadioItem rBtnDarkThemeSecond = ViewBindings.findChildViewById(rootView, id);
      if (rBtnDarkThemeSecond == null) {
        break missingId;
      }

      id = R.id.rBtnDarkThemeThird;
      ChatUiRadioItem rBtnDarkThemeThird = ViewBindings.findChildViewById(rootView, id);
      if (rBtnDarkThemeThird == null) {
        break missingId;
      }

      id = R.id.rBtnDay;
      ChatUiRadioItem rBtnDay = ViewBindings.findChildViewById(rootView, id);
      if (rBtnDay == null) {
        break missingId;
      }

      id = R.id.rBtnLightThemeFirst;
      ChatUiRadioItem rBtnLightThemeFirst = ViewBindings.findChildViewById(rootView, id);
      if (rBtnLightThemeFirst == null) {
        break missingId;
      }

      id = R.id.rBtnLightThemeSecond;
      ChatUiRadioItem rBtnLightThemeSecond = ViewBindings.findChildViewById(rootView, id);
      if (rBtnLightThemeSecond == null) {
        break missingId;
      }

      id = R.id.rBtnLightThemeThird;
      ChatUiRadioItem rBtnLightThemeThird = ViewBindings.findChildViewById(rootView, id);
      if (rBtnLightThemeThird == null) {
        break missingId;
      }

      id = R.id.rBtnNight;
      ChatUiRadioItem rBtnNight = ViewBindings.findChildViewById(rootView, id);
      if (rBtnNight == null) {
        break missingId;
      }

      id = R.id.rBtnSystem;
      ChatUiRadioItem rBtnSystem = ViewBindings.findChildViewById(rootView, id);
      if (rBtnSystem == null) {
        break missingId;
      }

      id = R.id.rGrColorDarkTheme;
      ChatUiRadioGroup rGrColorDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (rGrColorDarkTheme == null) {
        break missingId;
      }

      id = R.id.rGrColorLightTheme;
      ChatUiRadioGroup rGrColorLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (rGrColorLightTheme == null) {
        break missingId;
      }

      id = R.id.rGrMessageSize;
      RadioGroup rGrMessageSize = ViewBindings.findChildViewById(rootView, id);
      if (rGrMessageSize == null) {
        break missingId;
      }

      id = R.id.rGrTheme;
      ChatUiRadioGroup rGrTheme = ViewBindings.findChildViewById(rootView, id);
      if (rGrTheme == null) {
        break missingId;
      }

      // rbName and rbPhone are SubTextRadioButton views, looked up on their own and separately
      // from rgNonContactAsContact.
      id = R.id.rbName;
      SubTextRadioButton rbName = ViewBindings.findChildViewById(rootView, id);
      if (rbName == null) {
        break missingId;
      }

      id = R.id.rbPhone;
      SubTextRadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rgNonContactAsContact;
      RadioGroup rgNonContactAsContact = ViewBindings.findChildViewById(rootView, id);
      if (rgNonContactAsContact == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The toolbar is required like every other view. A layout variant without it fails here,
      // even though all earlier lookups succeeded.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMax;
      AppCompatTextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      AppCompatTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, after all lookups have already succeeded.
      return new FragmentSettingsAppearanceBinding((LinearLayout) rootView, colorDesign,
          binding_layoutNonContactPreviewSample, binding_layoutTextSizeSample, rBtn14, rBtn15,
          rBtn16, rBtn18, rBtn22, rBtnDarkThemeFirst, rBtnDarkThemeSecond, rBtnDarkThemeThird,
          rBtnDay, rBtnLightThemeFirst, rBtnLightThemeSecond, rBtnLightThemeThird, rBtnNight,
          rBtnSystem, rGrColorDarkTheme, rGrColorLightTheme, rGrMessageSize, rGrTheme, rbName,
          rbPhone, rgNonContactAsContact, textInfo, toolbar, tvMax, tvMin);
    }
    // Reached only through a break, so id holds the view whose lookup just returned null.
    // getResourceName turns it into package:type/entry form, so a missing tvMin gives a message
    // ending in :id/tvMin.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an unchecked failure while binding, rather than as a null field
    // found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
