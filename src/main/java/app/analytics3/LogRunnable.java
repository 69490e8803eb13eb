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

    public LogRunnable(LogSink logSink, int level, String string, Object argA, Object argB, Object argC) {
        this.level = level;
        this.tag = string;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
        Objects.requireNonNull(logSink);
        this.logger = logSink;
    }

    @Override
    public final void run() {
        LogSink logSink = this.logger;
        PersistedConfig persistedConfig = logSink.app.persistedConfig();
        if (!persistedConfig.isInitialized()) {
            Log.println(
                Log.ERROR,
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
        char marker = logSink.getMarker();
        long version = logSink.getVersion();
        char levelChar = "01VDIWEA?".charAt(this.level);
        String message = LogSink.formatMessage(true, this.tag, this.argA, this.argB, this.argC);
        String entry = new StringBuilder(String.valueOf(levelChar).length() + 2 + String.valueOf(version).length() + String.valueOf(marker).length() + message.length())
                .append("2")
                .append(levelChar)
                .append(marker)
                .append(version)
                .append(":")
                .append(message)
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
