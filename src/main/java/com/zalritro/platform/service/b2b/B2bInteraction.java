package com.zalritro.platform.service.b2b;

/**
 * A recorded B2B request or response: the method called, its payload and whether it is the REQUEST or the RESPONSE.
 */
public class B2bInteraction {

    private Long id;
    private String method;
    private String payload;
    /**
     * Set to "REQUEST" or "RESPONSE" by B2bInteractionService when the record is saved.
     */
    private String type;

    public B2bInteraction() {
    }

    /**
     * Copies method, payload and type but not id, so the copy starts with a null id.
     */
    public B2bInteraction(B2bInteraction b2bInteraction) {
        this.method = b2bInteraction.method;
        this.payload = b2bInteraction.payload;
        this.type = b2bInteraction.type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
