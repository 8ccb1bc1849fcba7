/*
 * Wires the extra-functions fragment's views by resource id. The constructor looks up three image
 * views and three click targets. Each click target forwards the clicked view to target.onClick,
 * and onClick branches on its id. v_function_1 is also stored in mVFunction1, while the other two
 * click targets only get listeners. unbind clears the fields and detaches all three listeners.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class GCJSWifiExtraFunctionsFragment_ViewBinding implements Unbinder {
  public GCJSWifiExtraFunctionsFragment target;

  /**
   * These hold the click targets so unbind can detach their listeners, because two of them have no
   * field on the fragment.
   */
  public View function1View;

  public View function2View;

  public View function3View;

  @UiThread
  public GCJSWifiExtraFunctionsFragment_ViewBinding(final GCJSWifiExtraFunctionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mIvFunction1 = Utils.findRequiredViewAsType(source, R.id.iv_function_1, "field 'mIvFunction1'", ImageView.class);
    target.mIvFunction2 = Utils.findRequiredViewAsType(source, R.id.iv_function_2, "field 'mIvFunction2'", ImageView.class);
    target.mIvFunction3 = Utils.findRequiredViewAsType(source, R.id.iv_function_3, "field 'mIvFunction3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_function_1, "field 'mVFunction1' and method 'onClick'");
    target.mVFunction1 = view;
    function1View = view;
    // The clicked view is passed through so the fragment's single handler can tell the tiles apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup description names only the method, since this view is not stored in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.v_function_2, "method 'onClick'");
    function2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_function_3, "method 'onClick'");
    function3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GCJSWifiExtraFunctionsFragment target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFunction1 = null;
    target.mIvFunction2 = null;
    target.mIvFunction3 = null;
    target.mVFunction1 = null;

    function1View.setOnClickListener(null);
    function1View = null;
    function2View.setOnClickListener(null);
    function2View = null;
    function3View.setOnClickListener(null);
    function3View = null;
  }
}
