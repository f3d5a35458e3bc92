/*
 * Fills each coupon row with name, amount, condition and validity range.
 */
package com.veldator.dazhu.adapter;

import android.content.Context;
import android.view.View;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.CouponListEntity;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponAdapter extends RowAdapter<CouponListEntity> {

    public CouponAdapter(Context context, List<CouponListEntity> data) {
        super(context, R.layout.item_coupon, data);
    }

    @Override
    void bind(View row, CouponListEntity item) {
        setText(row, R.id.tv_name, item.getName());
        setText(row, R.id.tv_amount, "¥" + item.getAmount());
        setText(row, R.id.tv_condition, item.getCondition());
        // Validity reads as start time, " 至 ", end time.
        setText(row, R.id.tv_validity, item.getStartTime() + " 至 " + item.getEndTime());
    }
}
