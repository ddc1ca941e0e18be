/*
 * Holds typed references to the flashlight layout: a RelativeLayout root containing a banner
 * container, a SurfaceView and a toggle button. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id and throws if any is absent, so a returned binding
 * has every field set. getRoot returns the same view that relativeLayoutTorch refers to.
 */
package com.calraro.magnifyingglass.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraro.magnifyingglass.R;

/**
 * A view binding class for the layout activity_flashlight.xml.
 */
public final class ActivityFlashlightBinding implements ViewBinding {
  /**
   * The same object as relativeLayoutTorch; exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerVcard;

  @NonNull
  public final SurfaceView hiddenSurfaceViewTorchAfapps;

  @NonNull
  public final RelativeLayout relativeLayoutTorch;

  @NonNull
  public final ToggleButton torchToggleBtnAfapps;

  private ActivityFlashlightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerVcard, @NonNull SurfaceView hiddenSurfaceViewTorchAfapps,
      @NonNull RelativeLayout relativeLayoutTorch, @NonNull ToggleButton torchToggleBtnAfapps) {
    this.rootView = rootView;
    this.bannerVcard = bannerVcard;
    this.hiddenSurfaceViewTorchAfapps = hiddenSurfaceViewTorchAfapps;
    this.relativeLayoutTorch = relativeLayoutTorch;
    this.torchToggleBtnAfapps = torchToggleBtnAfapps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false and added by hand, so parent only supplies layout
   * parameters unless attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flashlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashlightBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the first missing view;
    // views after that one are not looked up.
    int id;
    missingId: {
      id = R.id.banner_vcard;
      LinearLayout bannerVcard = ViewBindings.findChildViewById(rootView, id);
      if (bannerVcard == null) {
        break missingId;
      }

      id = R.id.hiddenSurfaceViewTorchAfapps;
      SurfaceView hiddenSurfaceViewTorchAfapps = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSurfaceViewTorchAfapps == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, so rootView and relativeLayoutTorch are one
      // view; a root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout relativeLayoutTorch = (RelativeLayout) rootView;

      id = R.id.torchToggleBtnAfapps;
      ToggleButton torchToggleBtnAfapps = ViewBindings.findChildViewById(rootView, id);
      if (torchToggleBtnAfapps == null) {
        break missingId;
      }

      return new ActivityFlashlightBinding((RelativeLayout) rootView, bannerVcard,
          hiddenSurfaceViewTorchAfapps, relativeLayoutTorch, torchToggleBtnAfapps);
    }
    // getResourceName returns package:type/name, for example
    // "com.calraro.magnifyingglass:id/banner_vcard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
