package com.zalritro.platform.service.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;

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
        assertNull(sms.sendsms("", "text"));
        assertNull(sms.sendsms("9812345678", null));
    }

    @Test
    public void sendingTaskOpensTheGatewayUrlOfTheSettings() {
        Platform.context();
        final List<String> log = new ArrayList<String>();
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
            Logger.getLogger(SmsSendingTask.class).removeAppender(appender);
        }
        assertTrue(log.toString(), log.contains("HTTP Response from SMS Server :OK"));
    }
}
