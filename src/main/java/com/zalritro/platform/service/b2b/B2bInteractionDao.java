/*
 * Stores a B2bInteraction through Hibernate after replacing its payload with the
 * ZipUtils.getZipped form, so both the stored row and the passed object hold the zipped payload.
 */
package com.zalritro.platform.service.b2b;

import com.zalritro.platform.commons.utils.ZipUtils;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class B2bInteractionDao extends HibernateDaoSupport {
    
    public B2bInteraction saveOrUpdate(B2bInteraction b2bInteraction) {
        String zippedPayload = ZipUtils.getZipped(b2bInteraction.getPayload());
        b2bInteraction.setPayload(zippedPayload);
        getHibernateTemplate().saveOrUpdate(b2bInteraction);
        return b2bInteraction;
    }
    
}
