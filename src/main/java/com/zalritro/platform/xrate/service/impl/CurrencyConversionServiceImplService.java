/*
 * JAX-RPC service interface that supplies CurrencyConversionService client stubs and exposes the
 * port's address.
 */
package com.zalritro.platform.xrate.service.impl;

import com.zalritro.platform.xrate.service.CurrencyConversionService;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface CurrencyConversionServiceImplService extends Service {
    public CurrencyConversionService getCurrencyConversionServiceImplPort()
            throws ServiceException;

    /**
     * Overload that binds the stub to a caller-supplied URL; failures to create it surface as
     * ServiceException.
     */
    public CurrencyConversionService getCurrencyConversionServiceImplPort(URL portAddress)
            throws ServiceException;

    public String getCurrencyConversionServiceImplPortAddress();

}
