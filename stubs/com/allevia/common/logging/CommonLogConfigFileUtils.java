// Stand-in of the host platform: reads the log settings of a component
// (<home>/<component>.logging.properties; none: the defaults).
package com.allevia.common.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommonLogConfigFileUtils {
    public static Properties readLogConfigProperties(String home, String component) throws IOException {
        Properties p = new Properties();
        File f = new File(home, component + ".logging.properties");
        if (f.isFile()) {
            InputStream in = new FileInputStream(f);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        }
        return p;
    }
}
