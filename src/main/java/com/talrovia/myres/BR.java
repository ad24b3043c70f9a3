/*
 * Holds data-binding variable ids; the only one is _all, set to 0.
 */
package com.talrovia.myres;

public class BR {
  public static final int _all = 0;
}
