package com.zalritro.payment.service;

/**
 * Stand-in for the payment portal's payment record (billing service).
 */
public class PaymentInfo {

    private String ttid;
    private String status;

    public PaymentInfo(String ttid, String status) {
        this.ttid = ttid;
        this.status = status;
    }

    public String getTtid() {
        return ttid;
    }

    public String getStatus() {
        return status;
    }
}
