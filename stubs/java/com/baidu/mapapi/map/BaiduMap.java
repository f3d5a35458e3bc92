// Stand-in for the Baidu map SDK's map (the SDK and its map tiles are not served here): it keeps
// the centre, zoom and markers, and its MapView writes them out as text in place of drawing tiles.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatusUpdate status;
    private final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate status) {
        this.status = status;
        view.render();
    }

    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        view.render();
    }

    void clear() {
        status = null;
        markers.clear();
    }

    String describe() {
        StringBuilder text = new StringBuilder();
        if (status != null) {
            text.append("中心 ").append(status.target).append(" 缩放 ").append(status.zoom);
        }
        for (MarkerOptions marker : markers) {
            text.append("\n标记 ").append(marker.title).append(" ").append(marker.position);
        }
        return text.toString();
    }
}
