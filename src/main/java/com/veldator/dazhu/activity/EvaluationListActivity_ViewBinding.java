/*
 * Binds EvaluationListActivity's back text, title, list and pull-to-refresh frame, and sends
 * debounced clicks on the back text to the activity's onClick. Only the back text gets a listener,
 * so only it is kept for unbind. unbind clears the four activity fields and throws
 * IllegalStateException if it is called again.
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

public class EvaluationListActivity_ViewBinding implements Unbinder {
  private EvaluationListActivity target;

  private View view2131296557;

  @UiThread
  public EvaluationListActivity_ViewBinding(EvaluationListActivity target) {
    // Uses the decor view as the root, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationListActivity_ViewBinding(final EvaluationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_eva_list, "field 'listView'", LoadMoreListView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.store_eva_list_ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the nulled view
    // field.
    this.target = null;

    target.tv_left = null;
    target.title_txt = null;
    target.listView = null;
    target.mPtrFrame = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
