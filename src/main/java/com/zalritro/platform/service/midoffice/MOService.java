package com.zalritro.platform.service.midoffice;

import com.zalritro.platform.commons.utils.XPathReader;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.mobookingreport.MobookingstatusLocator;
import org.mobookingreport.MobookingstatusSoap;
import org.springframework.stereotype.Service;
import org.tempuri.FetchMOBookingOrSuperPNRLocator;
import org.tempuri.FetchMOBookingOrSuperPNRSoap;

/**
 * This service provides access to mid-office web services.
 *
 */
@Service("moService")
public class MOService {

    /**
     * This method invokes the service and returns back the response object.
     * @param superPnr super pnr of the booking in question
     * @return response object
     */
    public MOResponse getMOResonse(String superPnr) {
        // An empty string from a failed call is wrapped like any other response.
        return new MOResponse(this.getMOResponseXML(superPnr));
    }

    /**
     * This method invokes the MO web service and returns the response xml
     * @param superPnr super pnr of the booking in question
     * @return response xml
     */
    public String getMOResponseXML(String superPnr) {

        // Returns "" when the port cannot be obtained or the remote call fails. Those errors are
        // only printed.
        MobookingstatusLocator mobookingstatusLocator = new MobookingstatusLocator();

        MobookingstatusSoap mobookingstatusPort = null;

        try {
            mobookingstatusPort =
                mobookingstatusLocator.getmobookingstatusSoap();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        if (mobookingstatusPort != null) {
            try {
                // Tenant id 3 is always passed, so this request always carries CompanyId "YT".
                return mobookingstatusPort.fnGetBookingInfo(createXMLString(superPnr, 3));
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }

        return "";
    }

    /**
     * Tenant ids 3 and 4 give "YT", 5 gives "US" and 6 gives "UK". Any other id leaves CompanyId
     * empty. Only superPnr is escaped; the company ids are fixed literals.
     */
    private String createXMLString(String superPnr, int tenandId) {

        String companyId = "";
        if (tenandId == 3 || tenandId == 4) {
            companyId = "YT";
        } else if (tenandId == 5) {
            companyId = "US";
        } else if (tenandId == 6){
            companyId = "UK";
        }

        return "<Root><ybookingref>" + escapeXml(superPnr) +
        "</ybookingref><CompanyId>" + companyId + "</CompanyId></Root>";
    }

    /**
     * Resolves superPnr from ytReference
     * @param ytReference
     * @return the superPnr mapped to the provided ytReference
     */
    public String getSuperPnrForYTReference(String ytReference) {

        // The SuperPNR element is left empty in the request, and the answer is read from
        // Root/SuperPNR in the response.
        String xml = "<Root><CompanyCode>YT</CompanyCode><BookingRef>" + escapeXml(ytReference) + "</BookingRef><SuperPNR/></Root>";

        try {
            xml = fetchMappingResponse(xml);

            // getBytes uses the platform default charset to turn the response back into bytes for
            // parsing.
            XPathReader reader = new XPathReader(new ByteArrayInputStream(xml.getBytes()));

            return reader.readString("Root/SuperPNR");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Resolves ytReference from superPnr
     * @param superPnr
     * @return the ytReference mapped to the provided superPnr
     */
    public String getYTReferenceForSuperPnr(String superPnr) {

        String xml = "<Root><CompanyCode>YT</CompanyCode><BookingRef/><SuperPNR>" + escapeXml(superPnr) + "</SuperPNR></Root>";

        try {
            xml = fetchMappingResponse(xml);

            XPathReader reader = new XPathReader(new ByteArrayInputStream(xml.getBytes()));

            return reader.readString("Root/BookingRef");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" when the mapping service cannot be reached or the call fails.
     */
    private String fetchMappingResponse(String xml) {

        // WS to fetch mapping between superPnr and ytReference
        FetchMOBookingOrSuperPNRLocator fetchMOBookingOrSuperPNRLocator =
            new FetchMOBookingOrSuperPNRLocator();

        try {
            FetchMOBookingOrSuperPNRSoap fetchMOBookingOrSuperPNRPort =
                fetchMOBookingOrSuperPNRLocator.getFetchMOBookingOrSuperPNRSoap();

            return fetchMOBookingOrSuperPNRPort.fetchBooking(xml);
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }

    // Escapes xml special characters so request values cannot alter the request structure
    private static String escapeXml(String value) {
        // Null passes through, and the string concatenation then writes the text "null" into the
        // request.
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so that the entities added by the later replacements are
        // not escaped a second time, e.g. "<" becomes "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

}
