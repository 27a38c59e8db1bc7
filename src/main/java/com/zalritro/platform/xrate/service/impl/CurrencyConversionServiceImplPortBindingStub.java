/*
 * Axis client for the currency conversion port. Each operation builds a new rpc/encoded Call
 * against the endpoint and service given to the constructor, registers bean mappings for the two
 * payload types and invokes it. getCurrencyList sends no arguments and getExchangeRates sends one
 * string. Both read a SOAP array reply and cast it to the matching bean array. A ServiceException
 * while creating a call is rethrown as RemoteException, so callers see only the interface's
 * checked exception.
 */
package com.zalritro.platform.xrate.service.impl;

import com.zalritro.platform.xrate.service.CurrencyBO;
import com.zalritro.platform.xrate.service.CurrencyConversionService;
import com.zalritro.platform.xrate.service.IdentifiedXrate;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP (rpc/encoded) binding of the currency conversion port.
 */
public class CurrencyConversionServiceImplPortBindingStub extends org.apache.axis.client.Stub
        implements CurrencyConversionService {

    /**
     * Every operation name and both type QNames are qualified by this namespace.
     */
    public static final String NAMESPACE = "http://impl.service.xrate.platform.zalritro.com/";
    public static final QName CURRENCY_QNAME = new QName(NAMESPACE, "CurrencyBO");
    public static final QName XRATE_QNAME = new QName(NAMESPACE, "IdentifiedXrate");

    public CurrencyConversionServiceImplPortBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        // The endpoint and service are kept in the Stub's cachedEndpoint and service fields, and
        // createCall reads both for every call.
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public CurrencyBO[] getCurrencyList() throws RemoteException {
        Call call = createCall("getCurrencyList");
        call.setReturnType(XMLType.SOAP_ARRAY, CurrencyBO[].class);
        return (CurrencyBO[]) call.invoke(new Object[0]);
    }

    public IdentifiedXrate[] getExchangeRates(String toCurrency) throws RemoteException {
        Call call = createCall("getExchangeRates");
        call.addParameter("toCurrency", XMLType.XSD_STRING, ParameterMode.IN);
        call.setReturnType(XMLType.SOAP_ARRAY, IdentifiedXrate[].class);
        return (IdentifiedXrate[]) call.invoke(new Object[] { toCurrency });
    }

    /**
     * Runs before every invocation. The type mappings are registered on each Call, so any Call can
     * serialize and deserialize both beans on its own.
     */
    private Call createCall(String operation) throws RemoteException {
        try {
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            call.setOperationStyle(Style.RPC);
            call.setOperationUse(Use.ENCODED);
            call.setOperationName(new QName(NAMESPACE, operation));
            call.registerTypeMapping(CurrencyBO.class, CURRENCY_QNAME, BeanSerializerFactory.class, BeanDeserializerFactory.class);
            call.registerTypeMapping(IdentifiedXrate.class, XRATE_QNAME, BeanSerializerFactory.class, BeanDeserializerFactory.class);
            return call;
        } catch (ServiceException e) {
            throw new RemoteException("Cannot create the call " + operation, e);
        }
    }
}
