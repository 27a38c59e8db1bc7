package org.tempuri;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stand-in for the mid-office super PNR / booking reference mapping port (generated client of an outside service).
 */
public interface FetchMOBookingOrSuperPNRSoap extends Remote {
    String fetchBooking(String xml) throws RemoteException;
}
