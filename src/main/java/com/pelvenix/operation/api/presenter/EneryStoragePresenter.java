/*
 * Declares four void store queries, each keyed by a unichain serial and a store serial plus a
 * token; realtime takes only a begin_time, while month and year take a begin_time and end_time
 * range.
 */
package com.pelvenix.operation.api.presenter;

public interface EneryStoragePresenter extends BasePresenter {
    void getStorePlantInfo(String unichain_sn, String store_sn, String token);

    void getStoreRealTime(String unichain_sn, String store_sn, String begin_time, String token);

    void getStoreMonth(String unichain_sn, String store_sn, String begin_time, String end_time, String token);

    void getStoreYear(String unichain_sn, String store_sn, String begin_time, String end_time, String token);
}
