package com.zalritro.payment.service.impl;

import com.zalritro.payment.service.PaymentInfo;
import com.zalritro.payment.service.PaymentServiceInterface;
import com.zalritro.stubs.StubData;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.rpc.ServiceException;

/**
 * Plain stand-in for the payment portal (a billing service), answering in-process: every payment is UNPAID
 * unless a test marks it paid; card BINs come from stubdata/bins.properties.
 */
public class PaymentServiceLocator {

    private static final Set<String> paidTtids = Collections.synchronizedSet(new HashSet<String>());

    private static volatile boolean downForTest;

    /** For tests only: while down, the payment status fails with a remote error. */
    public static void setDownForTest(boolean down) {
        downForTest = down;
    }

    /** For tests only: the payment of this ttid is taken as successful. */
    public static void markPaidForTest(String ttid) {
        paidTtids.add(ttid);
    }

    public PaymentServiceInterface getPaymentServiceImplPort(URL portAddress) throws ServiceException {
        final Properties bins = StubData.load("bins.properties");
        return new PaymentServiceInterface() {
            public PaymentInfo getPaymentInfo(String ttid, String productCode) throws RemoteException {
                if (downForTest) {
                    throw new RemoteException("payment portal is down");
                }
                return new PaymentInfo(paidTtids.contains(ttid) ? "SUCCESS" : "UNPAID");
            }

            public String getBinList() {
                return String.join(",", new TreeSet<String>(bins.stringPropertyNames()));
            }

            public boolean isCardInternational(String bin) {
                return "INTERNATIONAL".equals(bins.getProperty(bin));
            }
        };
    }
}
