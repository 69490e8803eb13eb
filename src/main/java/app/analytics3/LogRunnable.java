package app.analytics3;

import android.util.Log;

import java.util.Objects;

public final class LogRunnable implements Runnable {
    public final int level;
    public final String tag;
    public final Object argB;
    public final Object argA;
    public final Object argC;
    public final LogSink logger;

    public LogRunnable(LogSink logSink, int n, String string, Object object, Object object2, Object object3) {
        this.level = n;
        this.tag = string;
        this.argA = object;
        this.argB = object2;
        this.argC = object3;
        Objects.requireNonNull(logSink);
        this.logger = logSink;
    }

    @Override
    public final void run() {
        LogSink logSink = this.logger;
        PersistedConfig persistedConfig = logSink.app.persistedConfig();
        if (!persistedConfig.isInitialized()) {
            Log.println(
                6,
                logSink.getTag(),
                "Persisted config not initialized. Not logging error/warn"
            );
            return;
        }
        if (logSink.getMarker() == '\u0000') {
            MeasurementApp app = logSink.app;
            if (app.config().useUpperCaseMarker()) {
                app.prepare();
                logSink.setMarker('C');
            } else {
                app.prepare();
                logSink.setMarker('c');
            }
        }
        if (logSink.getVersion() < 0L) {
            logSink.app.config().loadVersion();
            logSink.setVersion(133005L);
        }
        int n = this.level;
        char c2 = logSink.getMarker();
        long l = logSink.getVersion();
        char c = "01VDIWEA?".charAt(n);
        String string = LogSink.formatMessage(true, this.tag, this.argA, this.argB, this.argC);
        String entry = new StringBuilder(String.valueOf(c).length() + 2 + String.valueOf(l).length() + String.valueOf(c2).length() + string.length())
                .append("2")
                .append(c)
                .append(c2)
                .append(l)
                .append(":")
                .append(string)
                .toString();
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        ErrorLogger errorLogger = persistedConfig.errorLog;
        if (errorLogger != null) {
            errorLogger.append(entry, 1L);
        }
    }
}
