/*
 * Checks that the Spring context starts, that a bean is found by name, and that asking with false
 * for a missing bean gives null instead of failing.
 */
package com.zalritro.platform.tenant;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.http.HttpService;

import org.junit.Test;

public class StartTest {

    @Test
    public void contextStartsAndGivesBeansByName() {
        assertTrue(Platform.context().isActive());
        assertTrue(YatraSpringFactory.getBean("httpService") instanceof HttpService);
        assertNull(YatraSpringFactory.getBean("displayOrder", false));
    }
}
