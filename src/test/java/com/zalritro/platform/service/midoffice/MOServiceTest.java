/*
 * Checks the mid-office service bean: the booking status looked up by super PNR, how a response
 * reads its status, and the mapping between a super PNR and its reference in both directions.
 */
package com.zalritro.platform.service.midoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalritro.platform.Platform;

import org.junit.Test;

public class MOServiceTest {

    @Test
    public void bookingStatusForKnownUnknownAndEmptyReplies() {
        MOService moService = (MOService) Platform.context().getBean("moService");
        MOResponse known = moService.getMOResonse("SP1001");
        assertEquals(501, known.getId());
        assertEquals("Asha Rao", known.getName());
        assertEquals("CAPTURED", known.getStatus());
        // The raw status "CAPTURED" reads as "EXISTS" through interpretStatus, so callers must
        // choose which of the two they compare.
        assertEquals("EXISTS", known.interpretStatus());
        assertEquals("YT7001", known.getYtReference());
        assertFalse(known.isSubAgent());
        assertEquals("PENDING", moService.getMOResonse("SP1002").interpretStatus());
        // An unknown super PNR still gives a response, with status "MISSING", not null.
        assertEquals("MISSING", moService.getMOResonse("SP9999").getStatus());
        // A response built from an empty reply marks itself "ERROR".
        assertEquals("ERROR", new MOResponse("").getStatus());
    }

    @Test
    public void superPnrAndReferenceMapBothWays() {
        MOService moService = (MOService) Platform.context().getBean("moService");
        assertEquals("SP1002", moService.getSuperPnrForYTReference("YT7002"));
        assertEquals("YT7001", moService.getYTReferenceForSuperPnr("SP1001"));
        // An unknown super PNR maps to an empty string, not null.
        assertEquals("", moService.getYTReferenceForSuperPnr("SP9999"));
    }
}
