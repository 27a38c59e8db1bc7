/*
 * Drives HttpService against the local HTTP server at STUB, which starts with the platform context
 * before any test runs. It covers GET and POST form parameters through
 * SimpleSocketServiceContainer, a POST body with a header and a chunked reply, and UTF-8 text on
 * every path. It also checks that PUT is refused, and tests the helper that reads a reply as a
 * Long or as a comma-separated list.
 */
package com.zalritro.platform.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.exception.ConnectionException;
import com.zalritro.platform.http.service.HttpClientServiceStub;
import com.zalritro.platform.http.service.SimpleSocketServiceContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class HttpServiceTest {

    static final String STUB = "http://127.0.0.1:18080";

    @BeforeClass
    public static void start() {
        // Platform.context also starts the servers the tests call, so it must run before the first
        // request.
        Platform.context();
    }

    @Test
    public void getAndPostSendParametersThroughAWrappedTransport() {
        HttpService http = new SimpleSocketServiceContainer(new HttpClientServiceStub());
        Map<String, String> params = new HashMap<String, String>();
        params.put("to", "9800011111");
        params.put("text", "hello there");
        // The reply echoes the recipient and the text length ("hello there" is 11 characters), and
        // it is the same for GET and POST.
        assertEquals("ACCEPTED to=9800011111 length=11", http.invoke(new HttpEndPoint(STUB + "/sms", "GET"), params));
        assertEquals("ACCEPTED to=9800011111 length=11", http.invoke(new HttpEndPoint(STUB + "/sms", "POST"), params));
        // The URL already carries name=deals and the empty map adds nothing. The replaceAll strips
        // the tags, so only the text content is compared.
        assertEquals("parameters join the URL's query", "Weekend deals on domestic flights",
                http.invoke(STUB + "/content/x?name=deals", Collections.<String, String>emptyMap()).replaceAll("<[^>]*>", ""));
    }

    @Test
    public void postDataWithHeadersAndAChunkedReply() {
        String reply = new HttpService().invoke(new HttpEndPoint(STUB + "/b2b", "POST"),
                Collections.singletonMap("X-Caller", "test"), null, "{\"method\":\"getFare\",\"route\":\"DEL-BOM\"}", true);
        // The JSON body has two fields, method and route, and the reply counts them.
        assertEquals("{\"method\":\"getFare\",\"status\":\"RECEIVED\",\"fields\":2}", reply);
    }

    @Test
    public void textTravelsAsUtf8OnGetPostPlainAndChunkedPaths() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", "deals");
        // Devanagari script, the rupee sign and an accented letter cover multi-byte UTF-8. The
        // server echoes langCode into the lang attribute.
        params.put("langCode", "किराया ₹4500 café");
        String echoed = "<div class=\"deals\" lang=\"किराया ₹4500 café\">Weekend deals on domestic flights</div>";
        for (String method : Arrays.asList("GET", "POST")) {
            assertEquals(method, echoed, new HttpService().invoke(new HttpEndPoint(STUB + "/content/x", method), params));
            assertEquals(method + " chunked", echoed,
                    new HttpService().invoke(new HttpEndPoint(STUB + "/content/x", method), null, params, null, true));
        }
    }

    @Test(expected = ConnectionException.class)
    public void unknownMethodTypeIsRefused() {
        // PUT is expected to fail with ConnectionException instead of being sent.
        new HttpService().invoke(new HttpEndPoint(STUB + "/sms", "PUT"), null);
    }

    @Test
    public void helperReadsNumbersAndCommaSeparatedLists() {
        HttpServiceHelperDecorator helper = new HttpServiceHelperDecorator(new HttpService());
        // Token agt-100 maps to user 2001. An unknown token and the login path both yield null,
        // not an exception.
        assertEquals(Long.valueOf(2001), helper.getLongResult(STUB + "/creditpool/user", Collections.singletonMap("ssoToken", "agt-100")));
        assertNull(helper.getLongResult(STUB + "/creditpool/user", Collections.singletonMap("ssoToken", "nobody")));
        assertNull(helper.getLongResult(STUB + "/creditpool/login", null));
        assertEquals(Arrays.asList("AGENT", "ADMIN"), helper.getCommaSeparatedResult(STUB + "/creditpool/roles", Collections.singletonMap("userId", "2001")));
        // A user with no roles gives an empty list, not null.
        assertTrue(helper.getCommaSeparatedResult(STUB + "/creditpool/roles", Collections.singletonMap("userId", "9")).isEmpty());
    }
}
