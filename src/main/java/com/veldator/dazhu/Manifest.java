/*
 * Holds the permission name string for receiving push messages.
 */
package com.veldator.dazhu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mvllece.jiudian.permission.JPUSH_MESSAGE";
  }
}
