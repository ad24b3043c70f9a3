/*
 * Typed view holder for the activity_gateway3_d_secure layout, exposing its toolbar and web view
 * as final fields. The inflate overloads inflate that layout, and bind wraps an existing view.
 * Both go through ViewDataBinding, which builds the concrete subclass and passes the two views to
 * the protected constructor.
 */
package com.talrovia.myres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrovia.myres.R;

public abstract class ActivityGateway3DSecureBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Views arrive already located, with toolbar before webview; this must match the order in which
   * the subclass passes them.
   */
  protected ActivityGateway3DSecureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public static ActivityGateway3DSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateway3DSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that accepts a custom binding component; inflateInternal returns the
    // generated subclass for this layout.
    return ViewDataBinding.<ActivityGateway3DSecureBinding>inflateInternal(inflater, R.layout.activity_gateway3_d_secure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGateway3DSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGateway3DSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view is not attached to any parent.
    return ViewDataBinding.<ActivityGateway3DSecureBinding>inflateInternal(inflater, R.layout.activity_gateway3_d_secure, null, false, component);
  }

  public static ActivityGateway3DSecureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGateway3DSecureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityGateway3DSecureBinding)bind(component, view, R.layout.activity_gateway3_d_secure);
  }
}
