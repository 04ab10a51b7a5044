/*
 * Holds typed references to the seventeen named views of the settings_feature layout, rooted at a
 * RelativeLayout: a toolbar, a back image, three LabeledSwitch toggles, text rows and four plain
 * View entries. The inflate overloads build the tree and defer to bind. bind looks up every ID in
 * a fixed order and throws on the first absent one, so the private constructor is reached only
 * when all seventeen exist. Each binding keeps references only into its own tree.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.norroro.azavpn.R;

public final class SettingsFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutUsSettings;

  @NonNull
  public final ImageView backPressed;

  /**
   * line1 through line4 are typed as plain View, so any widget class under those IDs passes bind
   * without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Each of the three LabeledSwitch fields has its own ID and is checked separately in bind.
   */
  @NonNull
  public final LabeledSwitch switchValue;

  @NonNull
  public final LabeledSwitch switchValue2;

  @NonNull
  public final LabeledSwitch switchValue3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  private SettingsFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutUsSettings, @NonNull ImageView backPressed, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView privacyPolicy, @NonNull LabeledSwitch switchValue,
      @NonNull LabeledSwitch switchValue2, @NonNull LabeledSwitch switchValue3,
      @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.aboutUsSettings = aboutUsSettings;
    this.backPressed = backPressed;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.privacyPolicy = privacyPolicy;
    this.switchValue = switchValue;
    this.switchValue2 = switchValue2;
    this.switchValue3 = switchValue3;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers can use the root as that layout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the layout_ attributes of the root element, and the
    // container that later adds the view supplies default params instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root. With
    // true it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.settings_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so a break leaves id naming exactly the
    // view that failed. With seventeen steps, order decides what is reported: if tv2 and tv5 were
    // both missing, the block exits at tv2 and tv5 is never searched.
    missingId: {
      id = R.id.about_us_settings;
      TextView aboutUsSettings = rootView.findViewById(id);
      if (aboutUsSettings == null) {
        break missingId;
      }

      id = R.id.back_pressed;
      ImageView backPressed = rootView.findViewById(id);
      if (backPressed == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.switch_value;
      LabeledSwitch switchValue = rootView.findViewById(id);
      if (switchValue == null) {
        break missingId;
      }

      id = R.id.switch_value2;
      LabeledSwitch switchValue2 = rootView.findViewById(id);
      if (switchValue2 == null) {
        break missingId;
      }

      id = R.id.switch_value3;
      LabeledSwitch switchValue3 = rootView.findViewById(id);
      if (switchValue3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type is detected only after all
      // seventeen children were found.
      return new SettingsFeatureBinding((RelativeLayout) rootView, aboutUsSettings, backPressed,
          line1, line2, line3, line4, privacyPolicy, switchValue, switchValue2, switchValue3,
          toolbar, tv1, tv2, tv3, tv4, tv5, tv6);
    }
    // getResourceName gives the ID's package:type/entry form, so the message names the absent view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
