/*
 * Declares a start method and two result pairs: operation member list and distance as a String,
 * each with a Throwable method.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.bean.OpMember;

import java.util.List;

public interface ImpOpSendOrder {
    void getOpMemberList(List<OpMember> list);

    void getOpMemberListFaild(Throwable t);

    void getOpMemberListStart();


    void getDistance(String distance);

    void getDistanceFaild(Throwable t);
}
