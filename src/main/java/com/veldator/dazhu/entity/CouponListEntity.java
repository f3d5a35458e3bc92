/*
 * Holds one coupon from the list that userCouponList returns, filled by Gson from the server's
 * JSON; name, amount, condition and validity times all stay the strings the server sent.
 */
package com.veldator.dazhu.entity;

/**
 * 优惠券
 */
public class CouponListEntity {
    private String name;
    private String amount;
    private String condition;
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
