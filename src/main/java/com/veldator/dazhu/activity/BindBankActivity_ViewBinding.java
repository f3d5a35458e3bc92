/*
 * Connects BindBankActivity's annotated fields and its onClick handler to views in the layout. The
 * back label and the submit button each get a debouncing listener that forwards to onClick. The
 * title and the three inputs are only found and stored. unbind clears the fields, removes both
 * listeners, and throws if it is called again.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View view7f09010e;

  private View view7f090144;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.edtChikarenName = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_name, "field 'edtChikarenName'", EditText.class);
    target.edtChikarenNumber = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_number, "field 'edtChikarenNumber'", EditText.class);
    target.edtChikarenId = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_id, "field 'edtChikarenId'", EditText.class);
    // The submit button has no field in the activity; it is kept here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view7f090144 = view;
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
    BindBankActivity target = this.target;
    // Guards against a second unbind, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.edtChikarenName = null;
    target.edtChikarenNumber = null;
    target.edtChikarenId = null;

    // Removing both listeners means the views no longer hold a reference to the activity.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
