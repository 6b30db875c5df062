package app.log.core;

import java.util.ArrayList;
import java.util.List;

import app.log.LogLevel;
import app.log.Logger;

public final class LogSetup {
    private static final List<Logger> adapters = new ArrayList<>();

    public static final void addAdapter(Logger logger) {
        adapters.add(logger);
    }

    public static final void log(LogLevel level, String tag, String info) {
        for (Logger logger : adapters) {
            logger.log(level, tag, 0, null, info);
        }
    }
}
