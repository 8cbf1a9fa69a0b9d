/*
 * Stand-in for OBS's HeaderResponse, from Huawei Cloud's OBS object-storage SDK
 * com.huaweicloud:esdk-obs-android, which no registry here serves. It is the base class of an OBS
 * answer, extended by four classes in app/media/policy (one overrides getRequestId). The app never
 * calls OBS, so nothing fills it: the request id is null.
 */
package com.obs.services.model;

public class HeaderResponse {

    /** The OBS request id; none here, so null. */
    public String getRequestId() {
        return null;
    }
}
