/*
 * Declares a member list query whose location and filter flags are all passed as strings, and a
 * distance query between origins and destinations. Unlike most presenters here, it does not extend
 * BasePresenter, so it has no unsubcrible call.
 */
package com.pelvenix.operation.api.presenter;

public interface OpSendOrderPresenter {
    void getOpMemberList(String apikey, String order_no, String language, String user_latitude, String user_longitude, String filter_four_c,  String is_distance_asc, String has_checked, String keyword);
    void getDistance(String origins,String destinations,String mode,String language,String lng,String AK);
}
