/*
 * Declares a parameterless title fetch and an article list keyed by a system string and a command
 * name.
 */
package com.pelvenix.operation.api.presenter;

public interface GetHelpInfoPresenter extends BasePresenter {

    void getHelpTitle();
    void getarticleList(String system,String commondName);
}
