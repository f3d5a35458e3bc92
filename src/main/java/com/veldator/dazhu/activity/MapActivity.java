/*
 * Shows one place on a Baidu map, centred and marked at the coordinates from the extras and titled
 * with the name. The navigate button hands a geo URI to whatever map app the device has. The
 * MapView gets resume, pause and destroy from the activity's own lifecycle.
 */
package com.veldator.dazhu.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.UIUtils;

/**
 * Shows one place (extras latitude, longitude, name) on the map and navigates to it.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.left_txt)
    TextView tv_back;
    @BindView(R.id.title_txt)
    TextView tv_title;
    @BindView(R.id.bmapView_ac)
    MapView mMapView;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;

    private double latitude;
    private double longitude;
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // Missing extras fall back to 0, which places the marker at latitude 0, longitude 0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        name = getIntent().getStringExtra("name");
        tv_back.setVisibility(View.VISIBLE);
        tv_title.setText(name);
        LatLng point = new LatLng(latitude, longitude);
        BaiduMap map = mMapView.getMap();
        // Centres on the point at zoom level 16 before the marker is added.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16));
        map.addOverlay(new MarkerOptions().position(point).title(name));
    }

    @OnClick({R.id.left_txt, R.id.tv_daohang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_txt:
                finish();
                break;
            case R.id.tv_daohang:
                // With latitude 31.2, longitude 121.5 and name "A B" this builds
                // "geo:31.2,121.5?q=31.2,121.5(A%20B)"; Uri.encode escapes the name so spaces and
                // brackets in it do not break the query.
                Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                        + "(" + Uri.encode(name) + ")");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    UIUtils.showToastSafeShort("未找到可用的地图应用");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls to start and stop its rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
