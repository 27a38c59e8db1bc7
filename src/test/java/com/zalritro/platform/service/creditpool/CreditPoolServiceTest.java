/*
 * Checks the credit pool service bean: looking up an agent profile by token, the roles, actions
 * and URIs tied to a user id, login, and a balance that debits and credits move. Both tests get
 * the bean through Platform.bean. The second test depends on the starting balance of the token it
 * uses, because each call changes that balance.
 */
package com.zalritro.platform.service.creditpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.role.AgentProfile;

import java.util.Arrays;

import org.junit.Test;

public class CreditPoolServiceTest {

    @Test
    public void agentProfileRolesActionsAndLogin() {
        CreditPoolService creditPool = Platform.bean(CreditPoolService.class);
        AgentProfile agent = creditPool.getAgentProfile("agt-100");
        assertEquals("Vikram", agent.getFirstName());
        assertEquals(2001, agent.getUserId());
        assertEquals(Arrays.asList("AGENT", "ADMIN"), agent.getRoles());
        // An unknown token gives null rather than an exception, so a caller must check the profile
        // before using it.
        assertNull(creditPool.getAgentProfile("unknown-token"));
        assertEquals(Long.valueOf(2001), creditPool.getUserFromCreditPoolService("agt-100"));
        assertEquals(Arrays.asList("AGENT", "ADMIN"), creditPool.findRoles(2001));
        assertEquals(Arrays.asList("BOOK", "CANCEL"), creditPool.findActions(2001));
        assertEquals(Arrays.asList("/booking/new", "/booking/cancel"), creditPool.getURIListForActions(2001));
        assertEquals("agt-100", creditPool.login("vikram@agency.example", "vikram-pass"));
        // A wrong password gives the string "LOGIN_FAILED" instead of a token, so callers tell
        // failure apart by comparing strings.
        assertEquals("LOGIN_FAILED", creditPool.login("vikram@agency.example", "wrong"));
    }

    @Test
    public void debitCreditAndBalance() {
        CreditPoolService creditPool = Platform.bean(CreditPoolService.class);
        // Worked: debiting 1000 leaves "200.0". The next debit of 500 exceeds 200 and is refused
        // without any change, as the credit of 50 then shows by giving "250.0".
        assertEquals("200.0", creditPool.debit(1000, "agt-200", 2002L));
        assertEquals("INSUFFICIENT_BALANCE", creditPool.debit(500, "agt-200", 2002L));
        assertEquals("250.0", creditPool.credit(50, "agt-200", 2002L));
        assertEquals("250.0", creditPool.balance(0, "agt-200", 2002L));
        // A token that belongs to a user other than 2002 is refused as "UNAUTHORIZED", so the
        // token and the user id must match.
        assertEquals("UNAUTHORIZED", creditPool.balance(0, "agt-100", 2002L));
    }
}
