/*
 * Matches the request against bookings entries keyed by SuperPNR, whose fourth pipe-separated
 * value is the BookingRef, and returns CompanyCode, BookingRef and SuperPNR as escaped XML.
 */
package org.tempuri;

import com.zalritro.platform.commons.utils.XPathReader;
import com.zalritro.stubs.StubData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the mid-office mapping service: fills the empty one of SuperPNR / BookingRef in the request
 * from stubdata/bookings.properties.
 */
public class FetchMOBookingOrSuperPNRSoapStub implements FetchMOBookingOrSuperPNRSoap {

    private final Properties bookings = StubData.load("bookings.properties");

    public String fetchBooking(String xml) throws RemoteException {
        XPathReader request = new XPathReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        String superPnr = request.readString("/Root/SuperPNR");
        String bookingRef = request.readString("/Root/BookingRef");
        for (Map.Entry<Object, Object> booking : bookings.entrySet()) {
            String reference = booking.getValue().toString().split("\\|")[3];
            if (superPnr.isEmpty() && reference.equals(bookingRef)) {
                superPnr = booking.getKey().toString();
            } else if (bookingRef.isEmpty() && booking.getKey().equals(superPnr)) {
                bookingRef = reference;
            }
        }
        return "<Root><CompanyCode>" + StubData.escape(request.readString("/Root/CompanyCode")) + "</CompanyCode><BookingRef>"
                + StubData.escape(bookingRef) + "</BookingRef><SuperPNR>" + StubData.escape(superPnr) + "</SuperPNR></Root>";
    }
}
