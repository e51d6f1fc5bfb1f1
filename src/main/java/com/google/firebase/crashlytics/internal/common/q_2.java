package com.google.firebase.crashlytics.internal.common;

import com.google.auto.value.AutoValue;

import java.io.File;

import model.Report;

/**
 * AutoValue generates the concrete subclass, with equals, hashCode and toString over these three
 * values.
 */
@AutoValue
public abstract class q_2 {
  public abstract Report a();

  public abstract File b();

  public abstract String c();
}
