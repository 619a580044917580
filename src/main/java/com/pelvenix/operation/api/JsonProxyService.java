package com.pelvenix.operation.api;

import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.GetProvincesListResponse;
import com.pelvenix.operation.api.response.ProxyUserListResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 代理api
 */

public interface JsonProxyService {

    /**
     * 根据关键字查询下属账户
     */
    @FormUrlEncoded
    @POST("proxyUser/userList")
    Observable<ProxyUserListResponse> getSearchProxyUser(
            @Field("token") String token,
            @Field("passKey") String passKey,
            @Field("keyWord") String keyWord
    );

    /**
     * 级联查询加载省级单位
     */
    @FormUrlEncoded
    @POST("loadProvinces")
    Observable<GetProvincesListResponse> proxyLoadProvinces(
            @Field("parentCode") String parentCode
    );

    /**
     * 级联查询加载区级单位
     */
    @FormUrlEncoded
    @POST("loadAreas")
    Observable<GetProvincesListResponse> proxyLoadAreas(
            @Field("parentCode") String parentCode
    );

    /**
     * 查看用户列表
     */
    @FormUrlEncoded
    @POST("proxyUser/userList")
    Observable<ProxyUserListResponse> getproxyUserList(
            @Field("token") String token,
            @Field("passKey") String passKey,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize,
            @Field("keyWord") String keyWord
    );

    /**
     * 代理创建电站
     */
    @FormUrlEncoded
    @POST("4.0/agentCreatePlant")
    Observable<BaseResponse> proxyCreatePlant(
            @FieldMap Map<String, String> params
    );

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("proxyUser/resetPwd")
    Observable<BaseResponse> proxyResetPwd(
            @Field("token") String token,
            @Field("passKey") String passKey,
            @Field("userId") String userId
    );

    /**
     * 注册新用户
     */
    @FormUrlEncoded
    @POST("proxyUser/addProxyUser")
    Observable<BaseResponse> addProxyUser(
            @Field("token") String token,
            @Field("passKey") String passKey,
            @Field("loginName") String loginName,
            @Field("countyCode") String countyCode,
            @Field("phone") String phone,
            @Field("email") String email
    );

    /**
     * 向用户发通知
     */
    @FormUrlEncoded
    @POST("proxyUser/sendNotice2EndUser")
    Observable<BaseResponse> proxySendNotice2EndUser(
            @Field("token") String token,
            @Field("passKey") String passKey,
            @Field("loginName") String loginName,
            @Field("countyCode") String countyCode,
            @Field("phone") String phone,
            @Field("email") String email
    );




}
