/*
 * Holds this app's C2D_MESSAGE permission name as a constant.
 */
package com.drametia.miaongp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.drametia.miaongp.permission.C2D_MESSAGE";
  }
}
