package org.mobookingreport;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stand-in for the mid-office booking status web service port (generated client of an outside service).
 */
public interface MobookingstatusSoap extends Remote {
    String fnGetBookingInfo(String xml) throws RemoteException;
}
