/*
 * Wires the detail fragment's views by resource id. The constructor finds each required view in
 * the source view and stores it in the fragment's fields. It then routes debounced clicks on the
 * operate button to onClick. unbind reverses all of this.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.GCJSCommonHeaderView;

public class GCJSWifiDetailFragment_ViewBinding implements Unbinder {
  public GCJSWifiDetailFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment field has been cleared.
   */
  public View operateView;

  @UiThread
  public GCJSWifiDetailFragment_ViewBinding(final GCJSWifiDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_operate, "field 'mBtnOperate' and method 'onClick'");
    target.mBtnOperate = Utils.castView(view, R.id.btn_operate, "field 'mBtnOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", GCJSCommonHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GCJSWifiDetailFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOperate = null;
    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.layoutAd = null;

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
