/*
 * Sends a parameter map to an HttpEndPoint as a JSON body and records both the request and the
 * response as B2bInteraction rows. Those rows are written asynchronously on the
 * b2bsaveTaskExecutor pool through SaveB2bInteractionTask, so a save failure never delays or
 * breaks the HTTP call.
 */
package com.zalritro.platform.service.b2b;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.http.HttpEndPoint;
import com.zalritro.platform.http.HttpService;

import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class B2bInteractionService {
    @Autowired
    private HttpService httpService;

    @Autowired
    private B2bInteractionDao b2bInteractionDao;

    @Autowired
    private ThreadPoolTaskExecutor b2bsaveTaskExecutor;
    
    @Autowired
    PropertyManager properties;

    private static Logger logger = Logger.getLogger(B2bInteractionService.class);

    /**
     * Posts the entities in the map as JSON and records request and response.
     * 
     * @param httpEndPoint
     * @param parameterMap
     * @param b2bInteraction
     * @return the response body
     */
    public String invoke(HttpEndPoint httpEndPoint, Map<String, String> parameterMap, B2bInteraction b2bInteraction) {
        // Builds a flat JSON object with one string member per map entry; a null map throws before
        // anything is recorded.
        String postData = getRequestJson(parameterMap);
        if (b2bInteraction == null) {
            b2bInteraction = new B2bInteraction();
        }
        // The stored method name comes from the "method" parameter, and it is null when that
        // parameter is absent.
        b2bInteraction.setMethod(parameterMap.get("method"));
        b2bInteraction.setPayload(postData);
        // ssoToken is removed only from the recorded payload; postData, which is what gets sent,
        // still contains it.
        removeSensitiveInfo(b2bInteraction, "ssoToken");

        // Each save gets its own B2bInteraction built from the current state, because
        // b2bInteraction itself is reused and its payload is overwritten with the response below.
        save(new B2bInteraction(b2bInteraction), "REQUEST");
        // Read on every call, so a property change takes effect on the next request.
        boolean isChunkedresponse = properties.getPropertyAsBoolean("b2b.layer.service.is.chunk.required");
        String response = httpService.invoke(httpEndPoint, null, null, postData,isChunkedresponse);

        // The response payload is recorded without any field removed.
        b2bInteraction.setPayload(response);
        save(new B2bInteraction(b2bInteraction), "RESPONSE");
        return response;
    }

    /**
     * Map to Json
     * 
     * @param httpEndPoint
     * @param parameterMap
     * @return the response body
     */
    public String invoke(HttpEndPoint httpEndPoint, Map<String, String> parameterMap) {
        return invoke(httpEndPoint, parameterMap, null);
    }

    private String getRequestJson(Map<String, String> parameterMap) {
        JSONObject requestJson = new JSONObject();
        for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
            requestJson.put(entry.getKey(), entry.getValue());
        }
        return requestJson.toString();
    }

    private void save(B2bInteraction b2bInteraction, String type) {
        b2bInteraction.setType(type);
        try {
            // A rejected submission is only logged, and the DAO runs later on a pool thread, so
            // its errors never reach invoke.
            b2bsaveTaskExecutor.submit(new SaveB2bInteractionTask(b2bInteraction));
        } catch (Exception e) {
            logger.error("Exception occured while saving b2binteraction " + e);
        }
    }

    private B2bInteraction removeSensitiveInfo(B2bInteraction b2bInteraction, String info) {
        String payload = b2bInteraction.getPayload();
        try {
            // A payload that does not parse as a JSON object is logged and left unchanged.
            JSONObject payloadJson = (JSONObject) JSONSerializer.toJSON(payload);
            if (payloadJson.has(info)) {
                payloadJson.remove(info);
                b2bInteraction.setPayload(payloadJson.toString());
            }
        } catch (Exception e) {
            logger.error("Exception occured while removing " + info + " from the payload " + e);
        }
        return b2bInteraction;
    }

}
