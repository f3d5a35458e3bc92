/*
 * Fills each order row with hotel, room, stay dates and price.
 */
package com.veldator.dazhu.adapter;

import android.app.Activity;
import android.view.View;

import com.veldator.dazhu.R;
import com.veldator.dazhu.entity.EvaluationListEntity;

import java.util.List;

/**
 * 待评价订单列表
 */
public class EvaluationAdapter extends RowAdapter<EvaluationListEntity> {

    public EvaluationAdapter(Activity activity, List<EvaluationListEntity> data) {
        super(activity, R.layout.item_evaluation, data);
    }

    @Override
    void bind(View row, EvaluationListEntity item) {
        setText(row, R.id.tv_name, item.getHotelName());
        setText(row, R.id.tv_room, item.getRoomName());
        // The stay reads as check-in date, " 至 ", check-out date.
        setText(row, R.id.tv_validity, item.getCheckInDate() + " 至 " + item.getCheckOutDate());
        setText(row, R.id.tv_amount, "¥" + item.getPrice());
    }
}
