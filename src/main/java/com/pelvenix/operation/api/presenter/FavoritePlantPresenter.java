/*
 * Pairs a void favorite lookup with a setter that, unlike the other presenters here, returns its
 * response directly and may throw IOException, so its callers must handle that exception.
 */
package com.pelvenix.operation.api.presenter;

import com.pelvenix.operation.api.response.SimleJPrimitiveResponse;
import com.pelvenix.operation.model.Plant_java;

import java.io.IOException;

public interface FavoritePlantPresenter  extends BasePresenter
{
    void getFavoritePlant(String userId, String token,String lan);
    SimleJPrimitiveResponse setFavoritePlant(String userId, Plant_java plant, String token, String lan) throws IOException;
}
