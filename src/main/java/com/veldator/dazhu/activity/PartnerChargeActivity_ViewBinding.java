/*
 * Connects PartnerChargeActivity to its layout with Butter Knife. It fills the activity's eight
 * view fields and wires six clickable views so that each tap calls target.onClick, which tells
 * them apart by id. The clickable views are kept in the view2131296557-style fields so unbind can
 * remove their listeners. Four of them, the three payment rows and the submit button, have no
 * field on the activity and are reached only through these listeners.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class PartnerChargeActivity_ViewBinding implements Unbinder {
    private PartnerChargeActivity target;

    private View view2131296557;
    private View view2131297193;
    private View view2131297286;
    private View view2131297285;
    private View view2131297287;
    private View view2131297283;

    @UiThread
    public PartnerChargeActivity_ViewBinding(PartnerChargeActivity target) {
        // The decor view is the search root, so this constructor needs setContentView to have run
        // first, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerChargeActivity_ViewBinding(final PartnerChargeActivity target, View source) {
        this.target = target;

        View view;
        // The text only labels the error raised when a required view is missing from the layout.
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
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tvNomeney = Utils.findRequiredViewAsType(source, R.id.tv_nomeney, "field 'tvNomeney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three images are looked up but get no listener; taps on them are handled through
        // the payment rows bound below.
        target.imvCheckye = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkye, "field 'imvCheckye'", ImageView.class);
        target.imvCheckvx = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkvx, "field 'imvCheckvx'", ImageView.class);
        target.imvCheckzfb = Utils.findRequiredViewAsType(source, R.id.wallet_imv_checkzfb, "field 'imvCheckzfb'", ImageView.class);
        // Only a listener is attached here, because the activity has no field for this row; the
        // view is kept solely so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.wallet_czye, "method 'onClick'");
        view2131297286 = view;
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
        PartnerChargeActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_left = null;
        target.title_txt = null;
        target.tv_money = null;
        target.tvNomeney = null;
        target.tv_recharge = null;
        target.imvCheckye = null;
        target.imvCheckvx = null;
        target.imvCheckzfb = null;

        // Each kept view has its listener cleared so it no longer references the activity once
        // unbound.
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131297287.setOnClickListener(null);
        view2131297287 = null;
        view2131297283.setOnClickListener(null);
        view2131297283 = null;
    }
}
