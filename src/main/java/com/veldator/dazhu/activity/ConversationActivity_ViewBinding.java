/*
 * Binds title_txt and left_txt into ConversationActivity and sends clicks on left_txt and
 * right_txt to its onClick. The views are found under the given root, which is the decor view by
 * default. unbind clears both fields and both listeners, and throws if it is called twice.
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

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View view2131296557;

  private View view2131296944;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // left_txt is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'left_txt' and method 'onClick'");
    target.left_txt = Utils.castView(view, R.id.left_txt, "field 'left_txt'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_txt gets a listener but no field. ConversationActivity.onClick does nothing for this
    // id.
    view = Utils.findRequiredView(source, R.id.right_txt, "method 'onClick'");
    view2131296944 = view;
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
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_txt = null;
    target.left_txt = null;

    // Removes the listeners, which hold target, so the views stop keeping the activity reachable.
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
  }
}
