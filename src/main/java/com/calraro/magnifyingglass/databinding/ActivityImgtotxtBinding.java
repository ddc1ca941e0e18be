/*
 * Gives typed access to the views of activity_imgtotxt under a RelativeLayout root: a camera
 * PreviewView, zoom controls, two buttons, a native ad placeholder and a scanner container. bind
 * checks the seven children in a fixed order and stops at the first missing one, reporting its
 * resource name in a NullPointerException. If none is missing, all fields are non-null. The
 * inflate overloads only build the view tree and delegate to bind.
 */
package com.calraro.magnifyingglass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calraro.magnifyingglass.R;

/**
 * A view binding class for the layout activity_imgtotxt.xml.
 */
public final class ActivityImgtotxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLzoom;

  @NonNull
  public final Button ibOcr;

  @NonNull
  public final ImageButton ibSwitchCam;

  /**
   * A FrameLayout, the type that Native_BannerAds_Manager.loadNativeInto takes for its
   * placeholder.
   */
  @NonNull
  public final FrameLayout nativeAdPlaceHolder;

  @NonNull
  public final RelativeLayout scannercontainer;

  /**
   * A CameraX PreviewView, from the androidx.camera.view package.
   */
  @NonNull
  public final PreviewView viewFinder1;

  @NonNull
  public final SeekBar zoomBar;

  private ActivityImgtotxtBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLzoom,
      @NonNull Button ibOcr, @NonNull ImageButton ibSwitchCam,
      @NonNull FrameLayout nativeAdPlaceHolder, @NonNull RelativeLayout scannercontainer,
      @NonNull PreviewView viewFinder1, @NonNull SeekBar zoomBar) {
    this.rootView = rootView;
    this.LLzoom = LLzoom;
    this.ibOcr = ibOcr;
    this.ibSwitchCam = ibSwitchCam;
    this.nativeAdPlaceHolder = nativeAdPlaceHolder;
    this.scannercontainer = scannercontainer;
    this.viewFinder1 = viewFinder1;
    this.zoomBar = zoomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgtotxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgtotxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent is applied afterwards by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_imgtotxt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgtotxtBinding bind(@NonNull View rootView) {
    // Example: if viewFinder1 is absent, LLzoom through scannercontainer pass, id is left at
    // R.id.viewFinder1, and zoomBar is never checked.
    int id;
    missingId: {
      id = R.id.LLzoom;
      LinearLayout LLzoom = ViewBindings.findChildViewById(rootView, id);
      if (LLzoom == null) {
        break missingId;
      }

      id = R.id.ibOcr;
      Button ibOcr = ViewBindings.findChildViewById(rootView, id);
      if (ibOcr == null) {
        break missingId;
      }

      id = R.id.ibSwitchCam;
      ImageButton ibSwitchCam = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitchCam == null) {
        break missingId;
      }

      id = R.id.nativeAdPlaceHolder;
      FrameLayout nativeAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.scannercontainer;
      RelativeLayout scannercontainer = ViewBindings.findChildViewById(rootView, id);
      if (scannercontainer == null) {
        break missingId;
      }

      id = R.id.viewFinder1;
      PreviewView viewFinder1 = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder1 == null) {
        break missingId;
      }

      id = R.id.zoomBar;
      SeekBar zoomBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose root is not a RelativeLayout throws
      // ClassCastException here, after all children were found.
      return new ActivityImgtotxtBinding((RelativeLayout) rootView, LLzoom, ibOcr, ibSwitchCam,
          nativeAdPlaceHolder, scannercontainer, viewFinder1, zoomBar);
    }
    // getResourceName gives package:type/name, for example
    // "com.calraro.magnifyingglass:id/zoomBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
