/*
 * Checks that BitlyJsonResponseParser returns data.url from a successful bit.ly JSON reply, and
 * throws when the reply has no data object, as in an error reply with status 500.
 */
package com.zalritro.platform.urlshortener;

import static org.junit.Assert.assertEquals;

import com.zalritro.platform.urlshortener.bitly.responseParser.impl.BitlyJsonResponseParser;

import org.junit.Test;

public class BitlyJsonResponseParserTest {

    @Test
    public void shortLinkFromReply() throws Exception {
        assertEquals("http://bit.ly/2abc", new BitlyJsonResponseParser().parse(
                "{\"status_code\":200,\"data\":{\"url\":\"http://bit.ly/2abc\",\"hash\":\"2abc\"}}"));
    }

    @Test(expected = Exception.class)
    public void replyWithoutLinkThrows() throws Exception {
        new BitlyJsonResponseParser().parse("{\"status_code\":500,\"status_txt\":\"INVALID_URI\"}");
    }
}
