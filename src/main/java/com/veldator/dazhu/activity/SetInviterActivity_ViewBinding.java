/*
 * Connects SetInviterActivity's annotated fields to views found under a root view, and sends
 * clicks on the back and save views to its Onclick. The constructor looks up each required view by
 * id and casts it to the field's type. unbind reverses this by clearing the fields and detaching
 * both listeners. After that, a second unbind call throws.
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
import com.veldator.dazhu.widget.CircleImageView;

public class SetInviterActivity_ViewBinding implements Unbinder {
  private SetInviterActivity target;

  /**
   * These two fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296557;

  private View view2131297199;

  @UiThread
  public SetInviterActivity_ViewBinding(SetInviterActivity target) {
    // Uses the window's decor view as the root, so it must be constructed after setContentView has
    // filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInviterActivity_ViewBinding(final SetInviterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error that includes this description if the layout lacks the id;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on save reaches Onclick only once.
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
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_invname = Utils.findRequiredViewAsType(source, R.id.tv_invname, "field 'tv_invname'", TextView.class);
    target.iv_circle_head = Utils.findRequiredViewAsType(source, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInviterActivity target = this.target;
    // A null target means unbind already ran, and the repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_save = null;
    target.et_number = null;
    target.tv_invname = null;
    target.iv_circle_head = null;
    target.tv_phone_number = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes that capture target.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
