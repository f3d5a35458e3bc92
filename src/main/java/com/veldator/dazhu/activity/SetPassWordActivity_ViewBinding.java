/*
 * Connects SetPassWordActivity's annotated fields to views found under a root view. Clicks on the
 * back, submit, code button and two eye icons are sent to its Onclick. The title, the code and
 * password inputs, the avatar and the phone views are bound without listeners. unbind clears every
 * field and detaches the five listeners, and throws if it is called a second time.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;
import com.veldator.dazhu.widget.CircleImageView;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296557;

  private View view2131296944;

  private View view2131296327;

  private View view2131296511;

  private View view2131296512;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // Uses the window's decor view as the root, so it must be constructed after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error with this description if the id is missing from the layout;
    // castView checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    // Each debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on submit or the code button reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The title is bound as a plain field with no click handler.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'right_txt' and method 'Onclick'");
    target.right_txt = Utils.castView(view, R.id.right_txt, "field 'right_txt'", TextView.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The code input is bound without a listener; its text is read only when submit is tapped.
    target.edt_yzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edt_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btn_yzm' and method 'Onclick'");
    target.btn_yzm = Utils.castView(view, R.id.btn_yzm, "field 'btn_yzm'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.edt_password1 = Utils.findRequiredViewAsType(source, R.id.edt_password1, "field 'edt_password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes1, "field 'iv_eyes1' and method 'Onclick'");
    target.iv_eyes1 = Utils.castView(view, R.id.iv_eyes1, "field 'iv_eyes1'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.edt_password2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edt_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eyes2, "field 'iv_eyes2' and method 'Onclick'");
    target.iv_eyes2 = Utils.castView(view, R.id.iv_eyes2, "field 'iv_eyes2'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_circle_head = Utils.findRequiredViewAsType(source, R.id.iv_circle_head, "field 'iv_circle_head'", CircleImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    // A null target means unbind already ran, and the repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer references any view from its layout.
    target.tv_left = null;
    target.tv_title = null;
    target.right_txt = null;
    target.edt_yzm = null;
    target.btn_yzm = null;
    target.edt_password1 = null;
    target.iv_eyes1 = null;
    target.edt_password2 = null;
    target.iv_eyes2 = null;
    target.iv_circle_head = null;
    target.tv_phone_number = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // captured target.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
