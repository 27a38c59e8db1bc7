package org.mobookingreport;

import com.zalritro.platform.commons.utils.XPathReader;
import com.zalritro.stubs.StubData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

/**
 * Stand-in for the mid-office booking status service: answers in-process from stubdata/bookings.properties
 * (super PNR = id|name|status|booking reference|is sub agent).
 */
public class MobookingstatusLocator {

    public MobookingstatusSoap getmobookingstatusSoap() throws ServiceException {
        final Properties bookings = StubData.load("bookings.properties");
        return new MobookingstatusSoap() {
            // Unlike a generated JAX-RPC port, this makes no network call and never throws
            // RemoteException.
            public String fnGetBookingInfo(String xml) {
                XPathReader request = new XPathReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
                String superPnr = request.readString("/Root/ybookingref");
                String booking = bookings.getProperty(superPnr);
                if (booking == null) {
                    return "<Booking_Ref/>";
                }
                String[] fields = booking.split("\\|");
                return "<Booking_Ref><Details><id>" + fields[0] + "</id><name>" + StubData.escape(fields[1])
                        + "</name><status>" + fields[2] + "</status><YatraPNR>" + StubData.escape(superPnr)
                        + "</YatraPNR><bookingref>" + fields[3] + "</bookingref><issubagent>" + fields[4]
                        + "</issubagent></Details></Booking_Ref>";
            }
        };
    }
}
