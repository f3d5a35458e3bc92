// Stand-in for the Baidu map SDK's view (the SDK and its map tiles are not served here): it shows
// its map's centre and markers as text, and like the real view draws only while resumed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapView extends TextView {
    private final BaiduMap map = new BaiduMap(this);
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        resumed = true;
        render();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        map.clear();
        setText("");
    }

    void render() {
        if (resumed) {
            setText(map.describe());
        }
    }
}
