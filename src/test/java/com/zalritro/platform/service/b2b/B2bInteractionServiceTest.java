/*
 * Checks that a B2B call made through the b2bInteractionService bean returns the server's reply
 * and is logged as two rows in b2b_interaction, a REQUEST and a RESPONSE. Both payloads are stored
 * gzipped and Base64-encoded, and the stored request leaves out the ssoToken parameter.
 */
package com.zalritro.platform.service.b2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.http.HttpEndPoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class B2bInteractionServiceTest {

    @Test
    public void callIsRecordedZippedWithoutTheToken() throws Exception {
        B2bInteractionService service = (B2bInteractionService) Platform.context().getBean("b2bInteractionService");
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("method", "getFare");
        params.put("route", "DEL-BOM");
        params.put("ssoToken", "secret-token");
        String response = service.invoke(new HttpEndPoint("http://127.0.0.1:18080/b2b", "POST"), params);
        // fields is 3, so the token is still sent to the server; only the stored copy drops it.
        assertEquals("{\"method\":\"getFare\",\"status\":\"RECEIVED\",\"fields\":3}", response);

        final JdbcTemplate db = new JdbcTemplate(Platform.bean(DataSource.class));
        final String query = "select type, payload from b2b_interaction where method = 'getFare' order by type";
        // The test waits up to ten seconds for the rows, since they are expected to appear after
        // invoke returns.
        assertTrue(Platform.await(10, () -> db.queryForList(query).size() == 2));
        List<Map<String, Object>> rows = db.queryForList(query);
        // order by type puts REQUEST before RESPONSE alphabetically.
        String request = unzip(rows.get(0).get("payload"));
        assertEquals("REQUEST", rows.get(0).get("type"));
        assertTrue(request.contains("DEL-BOM"));
        assertFalse(request.contains("ssoToken"));
        assertEquals("RESPONSE", rows.get(1).get("type"));
        assertEquals(response, unzip(rows.get(1).get("payload")));
    }

    private static String unzip(Object payload) throws IOException {
        byte[] zipped = Base64.getDecoder().decode(payload.toString());
        try (Scanner scanner = new Scanner(new GZIPInputStream(new ByteArrayInputStream(zipped)), "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one string.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
