/*
 * RMI remote interface for listing currencies and returning identified exchange rates for a
 * requested currency.
 */
package com.zalritro.platform.xrate.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CurrencyConversionService extends Remote {
    public CurrencyBO[] getCurrencyList() throws RemoteException;

    public IdentifiedXrate[] getExchangeRates(String toCurrency)
            throws RemoteException;
}
