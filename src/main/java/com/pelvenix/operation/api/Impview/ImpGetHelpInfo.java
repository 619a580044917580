/*
 * Declares a no-argument start method and two result pairs: help titles as a list of HelpHeader,
 * and articles as a list of HelpContent, each paired with a Throwable method.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.HelpContentListResponse;
import com.pelvenix.operation.api.response.HelpTitleResponse;

import java.util.List;

public interface ImpGetHelpInfo {

    void getHelpinfoStart();

    void getHelpTitle(List<HelpTitleResponse.HelpHeader> helpInfo);

    void getHelpTitleField(Throwable t);

    void getarticleList(List<HelpContentListResponse.HelpContent> articleList);

    void getarticleListField(Throwable t);

}
