package com.quavafen.stepaward.business.test;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the test info file (stepaward_test.properties on external storage, e.g. "debug=true"),
 * which turns a release build into a test build on a tester's phone.
 */
public class TestInfoHelper {

    private static final String FILE_NAME = "stepaward_test.properties";

    public static void updateInfoFromFile() {
        File file = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
        if (!file.canRead()) {
            return;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
            TestUtils.setDebug(Boolean.parseBoolean(properties.getProperty("debug", "false")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
