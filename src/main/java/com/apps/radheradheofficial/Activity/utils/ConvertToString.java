/*
 * Text helper that reads an InputStream to its end and returns its content as one String.
 */
package com.apps.radheradheofficial.Activity.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ConvertToString {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String convertStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Malformed UTF-8 bytes become replacement characters rather than an error, because
        // InputStreamReader's decoder replaces them.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            // Reads chunks of up to 4096 chars; read returns -1 only at the end of the stream, so
            // short reads simply append what they got.
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
        }
        return sb.toString();
    }
}
