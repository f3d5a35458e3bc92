/*
 * Wires the views of ChongzhiActivity's layout into the activity's fields and sends clicks on five
 * views to its onClick, then undoes all of it in unbind. The constructor looks up every view under
 * the given root, and a required view that is missing or of the wrong type makes the Utils lookup
 * throw, so the constructor fails. Each viewNNN field keeps a clicked view only so that unbind can
 * detach its listener. Build it on the UI thread after the layout has been set. Call unbind once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class ChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and a later unbind uses that
   * null to detect that it was already called.
   */
  private ChongzhiActivity target;

  /**
   * This field and the four below it each hold a view that got a click listener. Nothing reads
   * them except unbind.
   */
  private View view2131296557;

  private View view2131297293;

  private View view2131297285;

  private View view2131297287;

  private View view2131297283;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // left_txt is both a field and a click target, so it is found once as a plain View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.wallet_yue = Utils.findRequiredViewAsType(source, R.id.wallet_yue, "field 'wallet_yue'", TextView.class);
    target.edtYuan = Utils.findRequiredViewAsType(source, R.id.wallet_edt_yuan, "field 'edtYuan'", EditText.class);
    target.imvCheckvx = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkvx, "field 'imvCheckvx'", ImageView.class);
    target.imvCheckzfb = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkzfb, "field 'imvCheckzfb'", ImageView.class);
    target.rb_50 = Utils.findRequiredViewAsType(source, R.id.rb_50, "field 'rb_50'", RadioButton.class);
    target.rb_100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb_100'", RadioButton.class);
    target.rb_150 = Utils.findRequiredViewAsType(source, R.id.rb_150, "field 'rb_150'", RadioButton.class);
    target.rb_200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb_200'", RadioButton.class);
    target.rb_300 = Utils.findRequiredViewAsType(source, R.id.rb_300, "field 'rb_300'", RadioButton.class);
    target.rb_500 = Utils.findRequiredViewAsType(source, R.id.rb_500, "field 'rb_500'", RadioButton.class);
    // These four views are click targets only and are stored in no activity field, so their
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.wallet_jilu, "method 'onClick'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czvx, "method 'onClick'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_czzfb, "method 'onClick'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_submit, "method 'onClick'");
    view2131297283 = view;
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
    ChongzhiActivity target = this.target;
    // Reading target and clearing it before any other step makes a second unbind throw instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.wallet_yue = null;
    target.edtYuan = null;
    target.imvCheckvx = null;
    target.imvCheckzfb = null;
    target.rb_50 = null;
    target.rb_100 = null;
    target.rb_150 = null;
    target.rb_200 = null;
    target.rb_300 = null;
    target.rb_500 = null;

    // Each anonymous listener holds target, so removing the listeners keeps the views from keeping
    // the activity reachable.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
