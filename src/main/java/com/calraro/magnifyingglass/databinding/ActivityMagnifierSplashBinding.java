/*
 * Gives typed access to the splash layout's icon, Lottie animation and app-name text under a
 * ConstraintLayout root. inflate builds the views, and bind resolves the three children in order.
 * bind throws a NullPointerException naming the first one missing, so a returned binding has every
 * field set.
 */
package com.calraro.magnifyingglass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calraro.magnifyingglass.R;

/**
 * A view binding class for the layout activity_magnifier_splash.xml.
 */
public final class ActivityMagnifierSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSpash;

  /**
   * R.id.main_animation is also looked up by ActivityMainBinding; each binding searches only below
   * its own root, so the two do not clash.
   */
  @NonNull
  public final LottieAnimationView mainAnimation;

  @NonNull
  public final TextView tvAppName;

  private ActivityMagnifierSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSpash, @NonNull LottieAnimationView mainAnimation,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.iconSpash = iconSpash;
    this.mainAnimation = mainAnimation;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifierSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifierSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by addView when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_magnifier_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifierSplashBinding bind(@NonNull View rootView) {
    // id tracks the view being checked, so the message after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.icon_spash;
      ImageView iconSpash = ViewBindings.findChildViewById(rootView, id);
      if (iconSpash == null) {
        break missingId;
      }

      id = R.id.main_animation;
      LottieAnimationView mainAnimation = ViewBindings.findChildViewById(rootView, id);
      if (mainAnimation == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityMagnifierSplashBinding((ConstraintLayout) rootView, iconSpash,
          mainAnimation, tvAppName);
    }
    // For example, a missing icon gives "com.calraro.magnifyingglass:id/icon_spash".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
