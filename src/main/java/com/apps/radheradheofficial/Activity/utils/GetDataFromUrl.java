/*
 * Static helpers that move text over HTTP. GetData sends a GET through Apache HttpClient and turns
 * the body into a string with ConvertToString.convertStream. PostData form-encodes a map, writes
 * it as the request body and reads the reply line by line. GetData returns an empty string on any
 * exception, and PostData does so on an IOException.
 */
package com.apps.radheradheofficial.Activity.utils;

import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class GetDataFromUrl {

    public static String GetData(String url) {
        String responseString = "";

        try {

            // A permit-all policy turns off StrictMode checks on the calling thread, so the
            // blocking request below is not flagged even on the main thread; the policy then stays
            // in force on that thread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            HttpClient client = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet httpget = new HttpGet(url);

            HttpResponse response = client.execute(httpget, localContext);
            HttpEntity entity = response.getEntity();
            if (entity != null) {

                InputStream inputStream = entity.getContent();

                responseString = ConvertToString.convertStream(inputStream);

            }
        } catch (Exception e) {
        }
        return responseString;
    }

    public static String PostData(HashMap<String, String> Data, String Url_string) {
        String query = "";
        String result = "";

        try {
            if (Data != null) {
                for (String key : Data.keySet()) {
                    String value = Data.get(key);

                    // Only the first pair has no leading &, so a map holding a=1 and b=2 gives
                    // "a=1&b=2" or "b=2&a=1", because HashMap keeps no order.
                    if (query.equals("")) {
                        query += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
                    } else {
                        query += "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
                    }
                }
            }

            URL url = new URL(Url_string);
            URLConnection conn = url.openConnection();
            // With output enabled, an HTTP connection sends a POST that carries the query as its
            // body.
            conn.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(query);
            wr.flush();
            wr.close();

            // getInputStream sends the request and waits for the reply, so the body must be
            // written and the writer closed first.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                // readLine drops line ends, so each line gets "\n" back, including one after the
                // last line.
                sb.append(line + "\n");
            }

            result = sb.toString();
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public static String decodeStringUrl(String strEncUrl) {
        String DecodeUrl = "";
        try {

            // The bytes come out as ISO-8859-1 and are read back in the default charset, which is
            // UTF-8 on Android: "Ã©", the two UTF-8 bytes of "é" read as Latin-1, becomes "é".
            DecodeUrl = new String(strEncUrl.getBytes("ISO-8859-1"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return DecodeUrl;
    }
}
