package com.veldator.dazhu.entity;

/**
 * The answer to setting an email and to binding an inviter: the user's email and inviter as saved.
 */
public class SetEmailEntity {
    private String email;
    private String inviter;
}
