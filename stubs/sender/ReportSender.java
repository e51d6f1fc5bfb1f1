// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (not served): its report serializer.
package sender;

import serial.ReportEncoder;

public final class ReportSender {
    public static final ReportEncoder SERIALIZER = new ReportEncoder();

    private ReportSender() {
    }
}
