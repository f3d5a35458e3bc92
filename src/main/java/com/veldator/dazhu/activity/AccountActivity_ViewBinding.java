/*
 * Connects AccountActivity's annotated fields and its click handler to views in the layout. The
 * constructor finds each view by id, stores it in the activity's fields, and gives every clickable
 * row a debouncing listener that forwards to the activity's Onclick. The binding keeps its own
 * references to the views that have listeners. unbind uses them to detach those listeners and
 * clear the activity's fields, and it may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view7f09010e;

  private View view7f09015d;

  private View view7f090155;

  private View view7f090161;

  private View view7f09016b;

  private View view7f090168;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method, so
    // a layout change fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view7f09010e = view;
    // The debouncing listener ignores a second click that comes before the pending one is handled,
    // so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept, because there
    // is nothing to detach later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'Onclick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mailbox, "field 'll_mailbox' and method 'Onclick'");
    target.ll_mailbox = Utils.castView(view, R.id.ll_mailbox, "field 'll_mailbox'", LinearLayout.class);
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'll_password' and method 'Onclick'");
    target.ll_password = Utils.castView(view, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'Onclick'");
    target.ll_qq = Utils.castView(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'Onclick'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    view7f090168 = view;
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
    AccountActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_title = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.ll_mailbox = null;
    target.tv_mailbox = null;
    target.ll_password = null;
    target.ll_qq = null;
    target.ll_wechat = null;

    // Listeners hold the activity, so removing them stops the views from keeping it reachable.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
