package com.google.firebase.crashlytics.internal.common;

import com.google.auto.value.AutoValue;

import java.io.File;

import u4.a0_2;

/**
 * AutoValue generates the concrete subclass, with equals, hashCode and toString over these three
 * values.
 */
@AutoValue
public abstract class q_2 {
  public abstract a0_2 a();

  public abstract File b();

  public abstract String c();
}
