package com.apps.radheradheofficial;

import static org.junit.Assert.*;

import com.apps.radheradheofficial.Activity.utils.GetDataFromUrl;
import com.apps.radheradheofficial.Others.WebService;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;

/**
 * GetDataFromUrl, which the state list and the payment's checksum rest on: the body, or "" on failure.
 */
public class HelpersTest extends AppTest {

    @Test
    public void getAndPostReturnTheBodyOrNothing() throws Exception {
        assertTrue(GetDataFromUrl.GetData(WebService.Statelisturl).contains("\"name\":\"Gujarat\""));
        // Port 1 on the loopback address is expected to refuse the connection, so the GET returns
        // an empty string.
        assertEquals("", GetDataFromUrl.GetData("http://127.0.0.1:1/"));

        HashMap<String, String> form = new HashMap<>();
        form.put("ORDER_ID", "A 1&2");
        form.put("MID", "m");
        String answer = GetDataFromUrl.PostData(form, WebService.checksum2);
        // The body keeps its trailing newline, and a value holding a space and an ampersand comes
        // back intact.
        assertTrue(answer.endsWith("}\n"));
        assertEquals("A 1&2", new JSONObject(answer).getString("ORDER_ID"));
        form.remove("ORDER_ID");
        assertEquals("", GetDataFromUrl.PostData(form, WebService.checksum2));
    }
}
