/*
 * Fills CouponActivity's ten view fields from the given root and sends clicks on left_txt and the
 * three tab labels to Onclick. unbind clears the fields, detaches the four listeners and throws if
 * it is called a second time. By default the views are searched under the window's decor view.
 * CouponActivity binds after setContentView, so they are present by then.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Its null value marks the bindings as already released.
   */
  private CouponActivity target;

  /**
   * This field and the three below it keep the four clickable views, only so that unbind can
   * remove their listeners.
   */
  private View view2131296557;

  private View view2131297226;

  private View view2131297227;

  private View view2131297176;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable label is found once, cast to TextView for its field, stored for unbind, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it. A fast
    // double tap on a tab therefore calls Onclick, and so the coupon request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unused, "field 'tv_unused' and method 'Onclick'");
    target.tv_unused = Utils.castView(view, R.id.tv_unused, "field 'tv_unused'", TextView.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used, "field 'tv_used' and method 'Onclick'");
    target.tv_used = Utils.castView(view, R.id.tv_used, "field 'tv_used'", TextView.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'tv_past' and method 'Onclick'");
    target.tv_past = Utils.castView(view, R.id.tv_past, "field 'tv_past'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The underline fields are plain Views, so they need no cast.
    target.v_unused = Utils.findRequiredView(source, R.id.v_unused, "field 'v_unused'");
    target.v_used = Utils.findRequiredView(source, R.id.v_used, "field 'v_used'");
    target.v_past = Utils.findRequiredView(source, R.id.v_past, "field 'v_past'");
    // The type is checked here, so a layout using another class for this id fails when the binding
    // is built rather than later in the activity.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second call throws instead of clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.tv_unused = null;
    target.tv_used = null;
    target.tv_past = null;
    target.v_unused = null;
    target.v_used = null;
    target.v_past = null;
    target.mPtrFrame = null;
    target.listView = null;

    // Each listener holds target, so detaching them keeps the views from keeping the activity
    // reachable after unbind.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
