/*
 * Holds one row of the list that getEvaluationList returns, filled by Gson from the JSON names;
 * hotel, room, stay dates and price all stay strings, so nothing is parsed or formatted here.
 */
package com.veldator.dazhu.entity;

/**
 * 待评价订单
 */
public class EvaluationListEntity {
    private String hotelName;
    private String roomName;
    private String checkInDate;
    private String checkOutDate;
    private String price;

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getPrice() {
        return price;
    }
}
