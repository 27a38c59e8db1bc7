/*
 * Saves one B2bInteraction through the b2bInteractionDao bean when run by the pool. The DAO is
 * looked up from the Spring factory in the constructor, on the thread that calls save.
 */
package com.zalritro.platform.service.b2b;

import com.zalritro.platform.commons.YatraRunable;
import com.zalritro.platform.commons.utils.YatraSpringFactory;

public class SaveB2bInteractionTask extends YatraRunable {

    private B2bInteraction b2bInteraction;
    private B2bInteractionDao b2bInteractionDao;

    public SaveB2bInteractionTask(B2bInteraction b2bInteraction) {
        this.b2bInteraction = b2bInteraction;
        b2bInteractionDao = (B2bInteractionDao) YatraSpringFactory.getBean("b2bInteractionDao");
    }

    @Override
    public void myRun() {
        b2bInteractionDao.saveOrUpdate(b2bInteraction);
    }

}
