/*
 * Handles account and profile operations: password, demo and SMS logins, password and email
 * changes, feedback, nickname updates and plant registration. Each login calls the operation API
 * synchronously. On success it builds a User with getUserModel and stores it in the AuthManager
 * singleton; on failure it clears that user and shows a toast. Either way it returns the server's
 * error code. editUser2, registerPlant, updatePlant and userFeedback read the current user from
 * AuthManager, so a login must have set one first. findAuCitys, registerPlant and updatePlant
 * return RxJava Observables composed with NetUtils.filterStatus(), so nothing is sent until they
 * are subscribed.
 */
package com.pelvenix.operation.service.impl;

import android.text.TextUtils;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.NetUtils;
import com.pelvenix.operation.api.SaltEnCodeHelper;
import com.pelvenix.operation.api.bean.RegisterPlant;
import com.pelvenix.operation.api.response.CommitSuggestionResponse;
import com.pelvenix.operation.api.response.DefaultResponse;
import com.pelvenix.operation.api.response.FindAuCitysResponse;
import com.pelvenix.operation.api.response.GetDefaultStorePriceInfoResponse;
import com.pelvenix.operation.api.response.LoginResponse;
import com.pelvenix.operation.api.response.RegisterPlantJsonObject;
import com.pelvenix.operation.api.resquest.FindAuCitysRequest;
import com.pelvenix.operation.api.resquest.UserData;
import com.pelvenix.operation.expcetion.EditUserException;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.LoginAccount;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.utils.Constants;
import com.pelvenix.operation.utils.SecuritySHA1Utils;
import com.pelvenix.operation.utils.StringUtils;
import com.pelvenix.operation.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Observable;

public class OauthServiceImpl implements IOauthService {

	@Override
	public String login(String password, String account) throws IOException {

		// The server receives only the MD5 digest. The unhashed password is the value written to
		// the remembered-accounts list below.
		String md5Password = StringUtils.stringToMD5(password);
		Utils.isChineseEnv();
		Response<LoginResponse> response;
			response = JsonHttpClient.getInstence().getJsonApiOperationService()
					.login(account, md5Password).execute();

		// body() is read four times. Retrofit leaves it null on a non-successful HTTP status, so
		// this path expects a successful response.
		LoginResponse.BeanBean loginModel = response.body().getBean();
		String token = response.body().getToken();
		String errorMsg = response.body().getErrorMsg();
		String errorCode = response.body().getErrorCode();
		// Login succeeds only when the bean exists and has a non-empty user id. The same errorCode
		// field is returned on both the success and failure paths.
		if (loginModel != null && !TextUtils.isEmpty(loginModel.getUserId())) {
			User user = getUserModel(loginModel, token);
			AuthManager.getInstance().setUser(user);
			try {
				// Accounts are saved only when the remember-password preference is on. Any
				// exception while reading or writing the list is caught and printed, so it never
				// undoes the login that already succeeded.
				if (new GlobalSharedPreference().isRememberPwd()) {
					String json = new GlobalSharedPreference().getAccounts();
					Type returnType = new TypeToken<ArrayList<LoginAccount>>() {}.getType();
					List<LoginAccount> loginAccounts = new Gson().fromJson(json, returnType);
					// Gson returns null for a missing or empty JSON string, so the list then
					// starts empty.
					if (loginAccounts==null) {
						loginAccounts = new ArrayList<>();
					}
					// The demo account, matched case-insensitively, is never added or updated. The
					// list is still rewritten below.
					if (!account.equalsIgnoreCase("demo")) {
						boolean isSave = false;
						// Accounts match by exact name. A match updates the stored password when
						// it differs ignoring case. Otherwise the new account goes in at index 0.
						// Example: with [a, b] saved, logging in as c gives [c, a, b], while
						// logging in as b leaves [a, b].
						for (LoginAccount loginAccount : loginAccounts) {
							if (loginAccount.getAccount().equals(account)) {
								isSave = true;
								if (!loginAccount.getPassword().equalsIgnoreCase(password)) {
									loginAccount.setPassword(password);
								}
							}
							loginAccount.getPassword();
						}
						if (!isSave) {
							loginAccounts.add(0,new LoginAccount(account,password));
						}
					}
					new GlobalSharedPreference().setAccounts(new Gson().toJson(loginAccounts));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return errorCode;
		}
		// A failed login clears the current user, so no earlier session stays active.
		AuthManager.getInstance().setUser(null);
		// Toast priority: the server message first, then code 10001 as wrong credentials, then a
		// generic message chosen by whether the network is connected.
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtils.showShort(errorMsg);
		}else {
			if (errorCode.equals("10001")) {
				ToastUtils.showShort(R.string.password_or_username_error);
			}else {
				if (Utils.isNetworkConnected(AppContext.getInstance())) {
					ToastUtils.showShort(R.string.login_toast_login_unknown);
				}else {
					ToastUtils.showShort(R.string.login_toast_login_failed);
				}
			}
		}

		return errorCode;
	}

	@Override
	public String loginByDemo() throws IOException {
// Demo账号用这个
		String timeStamp = String.valueOf(System.currentTimeMillis());
		// No account is sent. The request carries the current millisecond timestamp and a
		// signature computed from it, so each request gets a fresh sign.
		Response<LoginResponse> response = JsonHttpClient.getInstence().getJsonApiOperationService()
				.loginByDemo(timeStamp, signLogin(timeStamp)).execute();

		LoginResponse.BeanBean loginModel = response.body().getBean();
		String token = response.body().getToken();
		String errorMsg = response.body().getErrorMsg();
		String errorCode = response.body().getErrorCode();
		// Uses the same success test and failure toasts as login, but nothing is written to the
		// remembered-accounts list.
		if (loginModel != null && !TextUtils.isEmpty(loginModel.getUserId())) {
			User user = getUserModel(loginModel, token);
			AuthManager.getInstance().setUser(user);
			return errorCode;
		}
		AuthManager.getInstance().setUser(null);
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtils.showShort(errorMsg);
		}else {
			if (errorCode.equals("10001")) {
				ToastUtils.showShort(R.string.password_or_username_error);
			}else {
				if (Utils.isNetworkConnected(AppContext.getInstance())) {
					ToastUtils.showShort(R.string.login_toast_login_unknown);
				}else {
					ToastUtils.showShort(R.string.login_toast_login_failed);
				}
			}
		}

		return errorCode;

	}
	private static final String appId = "YOUR_APP_PROJECT_NAME";
	private static final String privateKey = "YOUR_SIGN_KEY";
	/**
	 * Builds appProjectName, platform=Android, timeStamp and key in that fixed order. It then
	 * takes the MD5 string, applies SHA-1 and uppercases the result. Changing the order or any
	 * field changes the sign. On any exception it prints the trace and returns an empty string.
	 */
	private static String signLogin(String timeStamp) {
		try {
			String stringSignTemp = "appProjectName=" + appId+ "&platform=" + "Android" + "&timeStamp=" + timeStamp + "&key=" + privateKey;
			return SecuritySHA1Utils.shaEncode(StringUtils.stringToMD5(stringSignTemp)).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}


	@Override
	public Boolean editUser2(String oldPwd, String newPwd, String email, String user_info) throws IOException, EditUserException {
		// The logged-in user's uid fills both passKey and userUid. The two passwords come from
		// UserData's request map.
		User user = AuthManager.getInstance().getUser();
		UserData userData = new UserData();
		userData.setCurr_PassWord(oldPwd);
		userData.setPassWord(newPwd);
		Map<String, String> params = userData.getRequestMap();
		params.put("passKey", user.getUserUid());
		params.put("userUid", user.getUserUid());

		Response<JsonObject> response = JsonHttpClient.getInstence()
				.getJsonApiService().editUser2(params).execute();

		JsonObject bodyJson = response.body();
		// This endpoint reports its status under the Respone_error_code and Respone_error_msg
		// keys, not error_code as in editUserEmail. Quotes are stripped from the message before it
		// is shown.
		String errorCode = bodyJson.get("Respone_error_code").getAsString();
		String errorMsg = bodyJson.get("Respone_error_msg").getAsString().replaceAll("\"", "");
		if(!errorCode.equals("0")){
			ToastUtils.showShort(errorMsg);
		}
		return errorCode.equals("0");
	}


	@Override
	public Boolean editUserEmail(String token, String passKey, String email, String code) throws IOException, EditUserException {

		// token and passKey come from the caller, not from AuthManager, so this does not depend on
		// a stored user.
		Map<String, String> params = new HashMap<>();
		params.put("token", token);
		params.put("passKey", passKey);
		params.put("email", email);
		params.put("code", code);

		Response<JsonObject> response = JsonHttpClient.getInstence().getJsonApiService().editUserEmail(params).execute();

		JsonObject bodyJson = response.body();
		String errorCode = bodyJson.get("error_code").getAsString();
		String errorMsg = bodyJson.get("error_msg").getAsString();
		if(!errorCode.equals("0")){
			ToastUtils.showShort(errorMsg);
		}
		// Only the exact code "0" counts as success. Any other code has already shown the server's
		// message as a toast.
		return errorCode.equals("0");
	}

	@Override
	public GetDefaultStorePriceInfoResponse getDefaultStorePriceInfo() throws IOException {
		// The language is fixed to "en" for this request, whatever the device locale.
		return JsonHttpClient.getInstence().getJsonApiOperationService()
				.getDefaultStorePriceInfo("en")
				.execute().body();
	}

	@Override
	public Observable<FindAuCitysResponse> findAuCitys(String fuzzySearch) {

		FindAuCitysRequest request = new FindAuCitysRequest();
		request.setKeyword(fuzzySearch);
		// The keyword request is turned into an encoded map with a fixed salt before the call is
		// built.
		return JsonHttpClient.getInstence().getJsonApiService().findAuCitys(request.toEncodeMap("YOUR_ENCODE_SALT")).compose(NetUtils.filterStatus());
	}


	@Override
	public Observable<RegisterPlantJsonObject> registerPlant(RegisterPlant registerPlant) {
		// The current user's uid and token are added as passKey and token before SaltEnCodeHelper
		// encodes the map, so they are part of the encoded input. A logged-in user is required.
		Map<String, Object> map = registerPlant.getRequestMap();
		map.put("passKey", AuthManager.getInstance().getUser().getUserUid());
		map.put("token", AuthManager.getInstance().getUser().getToken());
		Map<String, Object> encodeMap = SaltEnCodeHelper.toEncodeMap(map);
		return JsonHttpClient.getInstence().getJsonApiService().addPlant(encodeMap) .compose(NetUtils.filterStatus());
	}

	@Override
	public Observable<DefaultResponse> updatePlant(RegisterPlant registerPlant) {
		// Builds the map exactly as registerPlant does; only the endpoint and the response type
		// differ.
		Map<String, Object> map = registerPlant.getRequestMap();
		map.put("passKey", AuthManager.getInstance().getUser().getUserUid());
		map.put("token", AuthManager.getInstance().getUser().getToken());
		Map<String, Object> encodeMap = SaltEnCodeHelper.toEncodeMap(map);
		return JsonHttpClient.getInstence().getJsonApiService().editPlant(encodeMap).compose(NetUtils.filterStatus());
	}

	@Override
	public Boolean userFeedback(String content, String mobile) throws Exception {
		User user = AuthManager.getInstance().getUser();
		String userUid = user.getUserUid();
		// Each feedback sends a fixed agent string, type id "0", the app version name and the "op"
		// tag along with the user's content and mobile.
		String agent = "安卓APP";
		String Type_Idd = "0";

		Response<CommitSuggestionResponse> bodyResponse = JsonHttpClient.getInstence().getJsonApiService()
				.commitSuggestion(userUid, agent, content, Type_Idd, mobile, Utils.getPackageVersionName(), "op")
				.execute();
		CommitSuggestionResponse body = bodyResponse.body();

		// getResponeData is an int code, and only 0 counts as success.
		int err = body.getResponeData();

		if(err==0){
			return true;
		}
		return false;
	}

	@Override
	public String loginBySms(String account, String password, String identifyingCode) throws IOException {
		// account, password and code are sent as given, with no MD5 step, unlike login.
		Response<LoginResponse> response = JsonHttpClient.getInstence().getJsonApiOperationService()
				.loginBySms(account, password, identifyingCode).execute();

		LoginResponse.BeanBean loginModel = response.body().getBean();
		String token = response.body().getToken();
		String errorMsg = response.body().getErrorMsg();
		String errorCode = response.body().getErrorCode();
		if (loginModel != null && !TextUtils.isEmpty(loginModel.getUserId())) {
			User user = getUserModel(loginModel, token);
			AuthManager.getInstance().setUser(user);
			return errorCode;
		}
		AuthManager.getInstance().setUser(null);
		// Unlike the other logins, only a server message is toasted. With no message the failure
		// shows nothing, and only the error code comes back.
		if (!TextUtils.isEmpty(errorMsg)) {
			ToastUtils.showShort(errorMsg);
		}

		return errorCode;
	}


	@Override
	public String opRetrievePwd(String mobile, String password, String code, String repassword, String phoneCode, String countriesEn) throws IOException {

		Response<JsonObject> bodyResponse = JsonHttpClient.getInstence().getJsonApiOperationService()
				.opRetrievePwd(mobile, password, code, repassword, phoneCode, countriesEn).execute();
		JsonObject bodyJson = bodyResponse.body();
		// The code is returned as a string so callers can branch on specific values. Any non-zero
		// code also toasts the message with its quotes removed.
		String errorCode = bodyJson.get("error_code").getAsString();
		String errorMsg = bodyJson.get("error_msg").getAsString().replaceAll("\"", "");
		if(!errorCode.equals("0")){
			ToastUtils.showShort(errorMsg);
		}
		return errorCode;
	}

	@Override
	public Response<JsonObject> updateNickName(String phone, String oldAlias, String newAlias) throws IOException {
		// Returns the raw Retrofit Response, so the caller reads the HTTP status and the JSON body
		// itself.
		return JsonHttpClient.getInstence().getJsonApiOperationService()
				.getUpdateNickName(phone, oldAlias, newAlias)
				.execute();
	}


	/**
	 * Copies each bean field onto a new User. The token is attached from the top level of the
	 * response, not from the bean.
	 */
	private User getUserModel(LoginResponse.BeanBean loginModel, String token) {
		User user = new User();
		user.setEmail(loginModel.getEmail());
		user.setName(loginModel.getName());
		user.setLoginName(loginModel.getLoginName());
		user.setPhone(loginModel.getPhone());
		user.setUserId(loginModel.getUserId());
		user.setUserType(loginModel.getUserType());
		user.setAddress(loginModel.getAddress());
		user.setCity(loginModel.getCity());
		user.setCountry(loginModel.getCountry());
		user.setFax(loginModel.getFax());
		user.setPostcode(loginModel.getPostcode());
		user.setRegTime(loginModel.getRegTime());
		user.setUserUid(loginModel.getUserUid());
		user.setMoble(loginModel.getMobile());
		user.setAlias(loginModel.getAliases());
		user.setToken(token);
		user.setIfComConfig(loginModel.getIfComConfig());
		user.setIfDeviceMaintenance(loginModel.getIfDeviceMaintenance());
		user.setIfExpertMode(loginModel.getIfExpertMode());
		user.setIfGridParameters(loginModel.getIfGridParameters());
		user.setIfRemoteSetting(loginModel.getIfRemoteSetting());
		user.setHeadImg(loginModel.getHeadImg());
		user.setDeposit(loginModel.getDeposit());
		user.setWallet(loginModel.getWallet());
		user.setIfPayDeposit(loginModel.getIfPayDeposit());
		user.setIfCanOrder(loginModel.getIfCanOrder());
		user.setIfQQ(loginModel.getIfQQ());
		user.setIfWechat(loginModel.getIfWechat());
		user.setIfEmail(loginModel.getIfEmail());
		user.setIfName(loginModel.getIfName());
		user.setIfPhone(loginModel.getIfPhone());
		user.setUserIdentify(loginModel.getUserIdentify());
		user.setRoleName(loginModel.getRoleName());
		user.setUserTypeEN(loginModel.getUserTypeEN());
		user.setCloudUserType(loginModel.getCloudUserType());
		// Besides filling the User, this writes the cloud user type into the global
		// Constants.CloudUserType, so every login path updates that shared value.
		Constants.CloudUserType = loginModel.getCloudUserType();
		return user;
	}
}
