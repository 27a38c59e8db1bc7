/*
 * Checks SMS sending in two ways. The sms service bean returns the gateway's acknowledgement, and
 * SmsSendingTask builds the gateway URL from the "sms.sending.url" setting and calls it. One test
 * reads the task's log4j output through a temporary appender. Another points the setting at a
 * local HttpServer, records the text each request carries, and then restores the setting.
 */
package com.zalritro.platform.service.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.util.YatraUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class SmsServiceTest {

    @Test
    public void gatewayAcknowledgesAnSmsAndNothingIsSentWithoutNumberOrText() {
        SmsService sms = (SmsService) Platform.context().getBean("smsService");
        assertEquals("ACCEPTED to=9812345678 length=25", sms.sendsms("9812345678", "Your booking is confirmed"));
        // An empty number or a null text sends nothing and returns null.
        assertNull(sms.sendsms("", "text"));
        assertNull(sms.sendsms("9812345678", null));
    }

    @Test
    public void sendingTaskOpensTheGatewayUrlOfTheSettings() {
        // Starting the context first loads the settings the task reads.
        Platform.context();
        final List<String> log = new ArrayList<String>();
        // The appender keeps only each rendered message, so the assertion compares plain text and
        // no layout is needed.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                log.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(SmsSendingTask.class).addAppender(appender);
        try {
            new SmsSendingTask("9812345678", "Seat 12A confirmed").run();
        } finally {
            // The appender is removed in finally so it does not keep collecting messages from this
            // logger in later tests.
            Logger.getLogger(SmsSendingTask.class).removeAppender(appender);
        }
        assertTrue(log.toString(), log.contains("HTTP Response from SMS Server :OK"));
    }

    @Test
    public void sendingTaskSendsAmpersandDollarAndHindiTextWhole() throws Exception {
        Platform.context();
        final List<String> texts = new ArrayList<String>();
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress
        // when the URL is built.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/sms", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                // Everything after the first "&text=" is taken as the message and URL-decoded as
                // UTF-8, so the list holds the text exactly as the gateway received it.
                texts.add(URLDecoder.decode(query.substring(query.indexOf("&text=") + 6), "UTF-8"));
                // A length of -1 sends no body, and closing the exchange ends the request so the
                // task's call returns.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        gateway.start();
        // The current URL is saved so the finally block can put it back for the other tests.
        String url = YatraUtil.getPropertyManager().getProperty("sms.sending.url");
        // The task fills in the ${mobileNo} and ${message} placeholders.
        Platform.setting("sms.sending.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/sms?to=${mobileNo}&text=${message}");
        try {
            for (String text : new String[] { "Seat 14C & meal confirmed, PNR ZX81Q", "Pay $20 at the counter", "किराया ₹4500 café" }) {
                new SmsSendingTask("9812345678", text).run();
            }
        } finally {
            Platform.setting("sms.sending.url", url);
            gateway.stop(0);
        }
        // All three texts arrive whole: the ampersand, the dollar sign and the non-ASCII
        // characters all survive the trip.
        assertEquals("[Seat 14C & meal confirmed, PNR ZX81Q, Pay $20 at the counter, किराया ₹4500 café]", texts.toString());
    }
}
