package com.dalvatra.boom;

/**
 * Binding variable ids; 0 stands for all, 1 is the viewModel variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
