// Stand-in for Crashlytics' SessionReportingCoordinator (not served); only its type is named.
package reports;

public final class ReportCoordinator {
}
