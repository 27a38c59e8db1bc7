/*
 * Adapts a remote SOAP payment service to the PaymentPortalService interface. init runs once after
 * PropertyManager is injected and builds the client stub from the configured endpoint. Each query
 * method then delegates to that stub, so paymentService must have been set by init before any
 * query runs. Remote failures become IllegalStateException for payment status and card checks,
 * while the bin list returns null instead.
 */
package com.zalritro.platform.service.payment;

import com.zalritro.payment.service.PaymentInfo;
import com.zalritro.payment.service.PaymentServiceInterface;
import com.zalritro.payment.service.impl.PaymentServiceLocator;
import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.util.YatraUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.annotation.PostConstruct;
import javax.xml.rpc.ServiceException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PaymentPortalServiceImpl implements PaymentPortalService{

	private PaymentServiceInterface paymentService;

	@Autowired
	PropertyManager properties;
	
	@PostConstruct
	public void init() {
		String endPoint = properties.getProperty("payment.service.end.point");
		
		// Only a missing property falls back to the built-in default endpoint; an empty value is
		// kept, unlike the product code below.
		if (endPoint == null)
			endPoint = "http://payment-host.example:6060/Payment/services/paymentService";

		PaymentServiceLocator psl = new PaymentServiceLocator();
		try {
			paymentService = psl.getPaymentServiceImplPort(new URL(endPoint));
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public PaymentInfo getPaymentStatus(String ttid) {
		PaymentInfo paymentInfo = null;
		String productCode = properties.getProperty("payment.service.product.code");
        // A null or empty product code defaults to DOM.
        if(YatraUtil.isNullOrEmpty(productCode)){
        	productCode = "DOM";
        }
		try {
			paymentInfo = paymentService.getPaymentInfo(ttid, productCode);
		} catch (RemoteException e) {
			throw new IllegalStateException("Payment status of " + ttid + " could not be read", e);
		}
		
		return paymentInfo;
	}

	@Override
	public boolean wasPaymentSuccessful(String ttid){
		PaymentInfo paymentInfo = getPaymentStatus(ttid);
		// A null info or null status counts as failure, and the match ignores case, so "success"
		// also passes.
		if(paymentInfo != null &&
				paymentInfo.getStatus() != null &&
				paymentInfo.getStatus().equalsIgnoreCase("SUCCESS")) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public String getBinList() {
		try {
			return paymentService.getBinList();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean isCardInternational(String bin) {
		try {
			return paymentService.isCardInternational(bin);
		} catch (RemoteException e) {
			throw new IllegalStateException("Card bin " + bin + " could not be checked", e);
		}
	}

}
