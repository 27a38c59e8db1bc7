package com.zalritro.payment.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stand-in for the payment portal's service port (billing service).
 */
public interface PaymentServiceInterface extends Remote {

    PaymentInfo getPaymentInfo(String ttid, String productCode) throws RemoteException;

    String getBinList() throws RemoteException;

    boolean isCardInternational(String bin) throws RemoteException;
}
