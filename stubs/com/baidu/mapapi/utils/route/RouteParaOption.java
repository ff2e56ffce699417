/* Plain stand-in for the Baidu map/location SDK: it only lets the app's code run, keeping what the app sets. */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/** Parameters of a route request: start, end and bus strategy. */
public class RouteParaOption {
    /** Bus route strategies. */
    public enum EBusStrategyType {
        bus_recommend_way
    }

    private LatLng startPoint;
    private LatLng endPoint;
    private EBusStrategyType busStrategyType;

    public RouteParaOption startPoint(LatLng point) {
        this.startPoint = point;
        return this;
    }

    public RouteParaOption endPoint(LatLng point) {
        this.endPoint = point;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        this.busStrategyType = type;
        return this;
    }
}
