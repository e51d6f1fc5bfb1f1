/*
 * Immutable value holding a report, its file and its session id; AutoValue generates the
 * implementation and equality.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.auto.value.AutoValue;

import java.io.File;

import model.Report;

@AutoValue
public abstract class CrashlyticsReportWithSessionId {
  public abstract Report getReport();

  public abstract File getReportFile();

  public abstract String getSessionId();
}
