// Stand-in of the host platform: the host's log files: a logger writing files of the given
// pattern (in the folder under the host's home) with the given formatter.
package com.allevia.common.logging;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Logger;

public class CommonLogManager {
    /** The host's home: the system property "stubs.home", else a folder in the user's home. */
    public static final String DEFAULT_ADVANTAGE_HOME = System.getProperty("stubs.home", System.getProperty("user.home") + File.separator + ".talvaria-af");
    public static final String DEFAULT_LOG_SUBDIR_FOR_PLANT_OPS_CLIENT = "logs";
    /** The folder of the host's shared files: its home. */
    public static String getDefaultDir() { return DEFAULT_ADVANTAGE_HOME; }

    /** The logger of the name, writing (once) to files of the pattern. */
    public static synchronized Logger getDSTopInstance(String name, String pattern, Properties settings, Formatter formatter) throws IOException {
        Logger logger = Logger.getLogger(name);
        if (logger.getHandlers().length == 0) {
            new File(pattern).getAbsoluteFile().getParentFile().mkdirs();
            FileHandler handler = new FileHandler(pattern, Integer.parseInt(settings.getProperty("limit", "1000000")),
                    Integer.parseInt(settings.getProperty("count", "5")), true);
            handler.setFormatter(formatter);
            logger.addHandler(handler);
        }
        return logger;
    }
}
