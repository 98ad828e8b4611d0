/*
 * Closes the given resource; an IOException is printed, not passed to the caller.
 */
package com.zennomex.readapp.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
