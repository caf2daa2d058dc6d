/*
 * Holds binding variable ids: only the catch-all id 0 exists, and the mapper's name lookup mirrors
 * it.
 */
package com.renvaren.admin;

public class BR {
  public static final int _all = 0;
}
