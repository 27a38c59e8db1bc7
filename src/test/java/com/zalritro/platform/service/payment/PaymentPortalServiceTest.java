/*
 * Checks the payment portal service against the test hooks of PaymentServiceLocator. A tracking id
 * reads as unpaid until it is marked paid. The card bin list comes from configuration, along with
 * whether a bin is international. An unreachable portal raises an exception rather than reporting
 * the booking as unpaid.
 */
package com.zalritro.platform.service.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalritro.payment.service.impl.PaymentServiceLocator;
import com.zalritro.platform.Platform;

import org.junit.Test;

public class PaymentPortalServiceTest {

    @Test
    public void statusIsUnpaidUntilMarkedAndBinsAnswer() {
        PaymentPortalService portal = Platform.bean(PaymentPortalService.class);
        assertEquals("UNPAID", portal.getPaymentStatus("TT-1").getStatus());
        assertFalse(portal.wasPaymentSuccessful("TT-1"));
        // The paid mark is kept by the locator, so later code that reuses "TT-1" sees it as paid.
        PaymentServiceLocator.markPaidForTest("TT-1");
        assertTrue(portal.wasPaymentSuccessful("TT-1"));
        assertEquals("411111,508500,652150", portal.getBinList());
        assertTrue(portal.isCardInternational("411111"));
        assertFalse(portal.isCardInternational("508500"));
    }

    @Test
    public void portalFailureIsNoUnpaidBooking() {
        PaymentPortalService portal = Platform.bean(PaymentPortalService.class);
        // The down flag is static and shared with other tests, so the finally block restores it
        // even if the assertion fails.
        PaymentServiceLocator.setDownForTest(true);
        try {
            // An outage must surface as IllegalStateException, because returning false would read
            // as an unpaid booking.
            assertThrows(IllegalStateException.class, () -> portal.wasPaymentSuccessful("TT-2"));
        } finally {
            PaymentServiceLocator.setDownForTest(false);
        }
    }
}
