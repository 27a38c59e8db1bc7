/*
 * Splits stats by tenant: the split is named "tenant" and its key is whatever TenantKeeper returns
 * for the current call.
 */
package com.zalritro.platform.stats.model.split;

import com.zalritro.platform.tenant.TenantKeeper;

import org.springframework.stereotype.Component;

/**
 * Splits the stats by the current tenant.
 */
@Component
public class TenantSplit implements StatSplit {
    @Override
    public String getName() {
        return "tenant";
    }

    @Override
    public String getSplitKey() {
        return TenantKeeper.getTenant();
    }

}
