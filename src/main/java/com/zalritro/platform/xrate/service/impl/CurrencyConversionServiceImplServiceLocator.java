/*
 * Axis service that hands out stubs for the currency conversion port, at either the built-in
 * address or a URL the caller supplies. Each request builds a new stub bound to this service.
 */
package com.zalritro.platform.xrate.service.impl;

import com.zalritro.platform.xrate.service.CurrencyConversionService;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * JAX-RPC (Axis) service of the currency conversion port.
 */
public class CurrencyConversionServiceImplServiceLocator extends org.apache.axis.client.Service
        implements CurrencyConversionServiceImplService {

    private static final long serialVersionUID = 1L;

    private String CurrencyConversionServiceImplPort_address = "http://services.currency.example:6060/CurrencyConversionService/currencyConvertor";

    public String getCurrencyConversionServiceImplPortAddress() {
        return CurrencyConversionServiceImplPort_address;
    }

    public CurrencyConversionService getCurrencyConversionServiceImplPort() throws ServiceException {
        try {
            // A malformed address is wrapped in ServiceException, so both overloads fail with the
            // same checked type.
            return getCurrencyConversionServiceImplPort(new URL(CurrencyConversionServiceImplPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public CurrencyConversionService getCurrencyConversionServiceImplPort(URL portAddress) throws ServiceException {
        return new CurrencyConversionServiceImplPortBindingStub(portAddress, this);
    }
}
