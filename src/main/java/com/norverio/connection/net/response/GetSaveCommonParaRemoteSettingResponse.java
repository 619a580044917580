/*
 * Declares an empty response type with no fields or methods, so it holds no reply data.
 */
package com.norverio.connection.net.response;

public class GetSaveCommonParaRemoteSettingResponse {
}
