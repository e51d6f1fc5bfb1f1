/*
 * Delivery channels with fixed numeric ids 1 to 4; toString gives the id, so APP_STORE prints "4",
 * not its name.
 */
package com.google.firebase.crashlytics.internal.common;

public enum DeliveryMechanism {
  DEVELOPER(1),
  USER_SIDELOAD(2),
  TEST_DISTRIBUTION(3),
  APP_STORE(4);

  private final int id;

  DeliveryMechanism(int i) {
    this.id = i;
  }

  public int getId() {
    return this.id;
  }

  @Override
  public String toString() {
    return Integer.toString(this.id);
  }
}
