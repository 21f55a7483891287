package com.dalvatra.boom;

/**
 * Binding variable ids; 0 stands for all, 1 is the viewModel variable, 2 the status of an included layout.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int status = 2;
}
