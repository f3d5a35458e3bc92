/*
 * Binds DataActivity's views, using the activity's window or a given root view. Each required view
 * is looked up, cast and stored in an activity field. Clicks on five of these views go through a
 * debouncing listener to the activity's Onclick. Those five views are also kept in private fields
 * so that unbind can detach their listeners. unbind clears all eight activity fields and works
 * only once: a second call throws IllegalStateException.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CircleImageView;

public class DataActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private DataActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener; the four View fields below do the
   * same for the other clickable views.
   */
  private View view2131296557;

  private View view2131297199;

  private View view2131296503;

  private View view2131296638;

  private View view2131296584;

  @UiThread
  public DataActivity_ViewBinding(DataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataActivity_ViewBinding(final DataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches Onclick once; all five clickable views call the same Onclick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'Onclick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_head, "field 'iv_circle_head' and method 'Onclick'");
    target.iv_circle_head = Utils.castView(view, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These three views are only found and typed; with no listener they need no stored field for
    // unbind.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'll_sex' and method 'Onclick'");
    target.ll_sex = Utils.castView(view, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'Onclick'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are cleared first, then each listener is detached so the views no
    // longer hold the activity through the anonymous listeners that capture target.
    target.tv_left = null;
    target.tv_save = null;
    target.iv_circle_head = null;
    target.et_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.ll_sex = null;
    target.ll_birthday = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
  }
}
