/*
 * Re-signs an outgoing OkHttp form POST: the form's name/value pairs are copied into a map and
 * passed through the inherited toEncodeMap. Every entry of the result is then written into a fresh
 * FormBody. The class keeps no fields of its own, so each call works only on the request it is
 * given.
 */
package com.norverio.connection.upgrade;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Signing of the connection module's backend requests. The signature rule is the main app's
 * (com.pelvenix.operation.api.SaltEnCodeHelper, whose toEncodeMap this class inherits); this adds
 * the signing of a form request on its way out.
 */
public class SaltEnCodeHelper extends com.pelvenix.operation.api.SaltEnCodeHelper {

    /**
     * A form POST gets its fields signed: the returned body holds the original fields plus
     * timeStamp, signature and signParams. Any other request gives null and is sent as it is.
     */
    public static RequestBody addSignature(Request request) {
        if (request == null || !"POST".equals(request.method()) || !(request.body() instanceof FormBody)) {
            return null;
        }
        FormBody body = (FormBody) request.body();
        // A HashMap keeps no field order and holds one value per name, so a form that repeats a
        // name is signed with its last value only.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            map.put(body.name(i), body.value(i));
        }
        Map<String, Object> signed = toEncodeMap(map);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            // String.valueOf turns any non-text value from toEncodeMap into its text form, and
            // turns a null value into "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build();
    }
}
