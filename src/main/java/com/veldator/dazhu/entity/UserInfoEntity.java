/*
 * Holds the profile that getUserInfo returns, filled field by field by Gson from the JSON names;
 * every value, money and birthday included, stays a string, so callers parse or format it
 * themselves.
 */
package com.veldator.dazhu.entity;

/**
 * 用户资料
 */
public class UserInfoEntity {
    private String mobile;
    private String email;
    private String money;
    private String headImg;
    private String name;
    private String sex;
    private String birthday;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getMoney() {
        return money;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
