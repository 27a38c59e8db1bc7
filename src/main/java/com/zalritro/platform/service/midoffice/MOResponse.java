package com.zalritro.platform.service.midoffice;

import com.zalritro.platform.commons.utils.XPathReader;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Node;

/**
 * This class represents the xml returned by 
 * com.zalritro.platform.service.midoffice.MOService.getMOResponseXML()
 *
 */
public class MOResponse {

    long id;
    String name;
    String status;
    String superPnr;
    String ytReference;
    boolean isSubAgent;

    public MOResponse(String moXml) {

        // Null or empty input gives status ERROR; id stays 0, isSubAgent false and the other
        // strings null.
        if(moXml == null || moXml.equals("")) {
            this.status = "ERROR";
            return;
        }

        XPathReader mOReader = new XPathReader(new ByteArrayInputStream(moXml.getBytes()));
        // Matches only a Booking_Ref root that has no Details child, so a non-null node means
        // status MISSING.
        Node booking_Ref = mOReader.readNode("/Booking_Ref[not(Details)]");

        if(booking_Ref != null) { //no booking details present
            this.status = "MISSING";
            return;
        }

        // The id is read as a double and truncated by longValue, so 12345.0 becomes 12345.
        id = Double.valueOf(mOReader.readDouble("/Booking_Ref/Details/id")).longValue();
        name = mOReader.readString("/Booking_Ref/Details/name");
        status = mOReader.readString("/Booking_Ref/Details/status");
        superPnr = mOReader.readString("/Booking_Ref/Details/YatraPNR");
        ytReference = mOReader.readString("/Booking_Ref/Details/bookingref");
        isSubAgent = mOReader.readBoolean("/Booking_Ref/Details/issubagent");
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSuperPnr() {
        return superPnr;
    }
    
    public String getYtReference() {
        return ytReference;
    }

    public boolean isSubAgent() {
        return isSubAgent;
    }

    /**
     * This method interprets status of a booking as obtained from the
     * xml response and brings it to EXISTS if it is
     * one of the known statuses or empty; otherwise the status is returned as is.
     *
     */
    public String interpretStatus() {

        // Case is ignored, so "new" also maps to EXISTS. ERROR and MISSING are not in the list and
        // come back unchanged.
        if(status.equalsIgnoreCase("NEW") ||
           status.equalsIgnoreCase("CAPTURED") ||
           status.equalsIgnoreCase("AUTHORIZED") ||
           status.equalsIgnoreCase("REJECTED") ||
           status.equalsIgnoreCase("CANCELLED") ||
           status.equalsIgnoreCase("PROV") ||
           status.equalsIgnoreCase("")) //an empty status is treated as existing

            return "EXISTS";
        else
            return status;
    }


}
