/*
 * Connects a MapActivity to the views in its layout using Butter Knife. The constructor finds the
 * back text, title text, map view and navigation text, stores them in the activity's fields, and
 * gives the two clickable texts listeners that forward to target.onClick. Those two views are also
 * kept in fields so that unbind can later detach their listeners. unbind clears everything the
 * constructor set and works only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.veldator.dazhu.R;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    private View view2131296557;
    private View view2131297104;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        // The description string only names the field and method in the error that
        // findRequiredView raises when the view is missing.
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_back' and method 'onClick'");
        target.tv_back = Utils.castView(view, R.id.left_txt, "field 'tv_back'", TextView.class);
        view2131296557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_ac, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onClick'");
        target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
        view2131297104 = view;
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
        MapActivity target = this.target;
        // target is set to null just below, so a second call to unbind stops here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back = null;
        target.tv_title = null;
        target.mMapView = null;
        target.tvDaohang = null;

        // Removing the listeners means these views no longer reference the activity after unbind.
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
    }
}
