/*
 * Holds one search keyword and passes itself, with the caller's salt, to
 * SaltEnCodeHelper.getEncodeMap to build the signed form map.
 */
package com.pelvenix.operation.api.resquest;

import com.pelvenix.operation.api.SaltEnCodeHelper;

import java.util.Map;

/**
 * Search for Australian cities by part of their name, postcode or state.
 */
public class FindAuCitysRequest {

    /**
     * The only field, so the one search value in the map; set it before calling toEncodeMap.
     */
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The fields as a form map, signed with the given salt (see SaltEnCodeHelper): the map also
     * carries timeStamp, signature and signParams. A null keyword is left out.
     */
    public Map<String, Object> toEncodeMap(String salt) {
        return SaltEnCodeHelper.getEncodeMap(this, salt);
    }
}
