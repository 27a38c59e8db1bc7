package org.tempuri;

import javax.xml.rpc.ServiceException;

/**
 * Stand-in locator of the mid-office mapping service; the service answers in-process.
 */
public class FetchMOBookingOrSuperPNRLocator {

    public FetchMOBookingOrSuperPNRSoap getFetchMOBookingOrSuperPNRSoap() throws ServiceException {
        return new FetchMOBookingOrSuperPNRSoapStub();
    }
}
