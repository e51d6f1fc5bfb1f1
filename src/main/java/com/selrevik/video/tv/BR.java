package com.selrevik.video.tv;

/**
 * The app's binding variable ids, numbered in name order as the data-binding compiler does.
 */
public class BR {
  /**
   * Ids index BR_NAMES in DataBinderMapperImpl; keep the two in step.
   */
  public static final int _all = 0;

  public static final int page = 1;

  public static final int state = 2;
}
