/*
 * Stand-in for the app's cloud backend: the endpoint table. Each endpoint (the path of the app's
 * Retrofit method, relative to the base URL) names who may call it, a generic handler from Handlers
 * over the data file's collections, and the JSON shape of its answer, as the app's response classes
 * read it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.Handlers.*;

final class Routes {

    private Routes() {
    }

    /** Who may call: a live token; a logged-in user id (passKey/userUid); anyone. */
    enum Auth { TOKEN, USER, NONE }

    static final Auth T = Auth.TOKEN, U = Auth.USER, N = Auth.NONE;

    // Answer shapes. "$data" is the handler's result, "$merge" spreads it into the object around it,
    // "$total"/"$pages" describe a paged list, "$token" is a new session token, "$p.x" the request's
    // parameter x, "$data.f" a field of the result; "$count:coll:f=v;g=w" and "$sum:coll:field:f=v"
    // are computed over a collection ("v1,v2" matches either value).
    static final String STD = "{error_code:0,error_msg:'$msg',data:'$data'}";
    static final String PAGED = "{error_code:0,error_msg:'$msg',data:'$data',totalPage:'$pages',count:'$total'}";
    static final String FLAT = "{error_code:0,error_msg:'$msg',$merge:'$data'}";
    static final String OLD = "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:'$data',error_code:0,error_msg:'$msg'}";

    static final class Route {
        final Auth auth;
        final Handler handler;
        final JsonObject template;

        Route(Auth auth, Handler handler, String template) {
            this.auth = auth;
            this.handler = handler;
            this.template = JsonParser.parseString(template).getAsJsonObject();
        }

        JsonElement answer(BackendServer.Req r) {
            r.user = caller(r);
            if (r.user == null && auth != Auth.NONE) {
                return fill(template, Out.error(BackendServer.TOKEN_EXPIRED, "Token expired, please log in again"), r);
            }
            return fill(template, handler.run(r), r);
        }

        /** The session user: by token, or (without a token) by the user id the request carries. */
        private JsonObject caller(BackendServer.Req r) {
            String token = r.p("token");
            if (token != null || auth == Auth.TOKEN) {
                String uid = token == null ? null : r.server.sessions.get(token);
                return r.server.userByUid(uid);
            }
            for (String k : new String[]{"passKey", "passkey", "userUid", "useruid", "userId"}) {
                String uid = r.p(k);
                if (uid != null && r.server.sessions.containsValue(uid)) return r.server.userByUid(uid);
            }
            return null;
        }
    }

    static JsonElement error(String template, int code, String msg) {
        return fill(JsonParser.parseString(template).getAsJsonObject(), Out.error(code, msg), null);
    }

    /** Fills the answer template; on an error the code and message keys carry it and the data is null. */
    static JsonElement fill(JsonElement t, Out o, BackendServer.Req r) {
        if (t.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) {
                String k = e.getKey();
                if (k.equals("error_code") || k.equals("Respone_error_code")) {
                    out.addProperty(k, o.code);
                } else if (o.code != 0 && !k.equals("error_msg") && !k.equals("Respone_error_msg")) {
                    if (!k.equals("$merge")) out.add(k, JsonNull.INSTANCE);
                } else if (k.equals("$merge")) {
                    JsonElement v = fill(e.getValue(), o, r);
                    if (v.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> m : v.getAsJsonObject().entrySet()) out.add(m.getKey(), m.getValue());
                    }
                } else {
                    out.add(k, fill(e.getValue(), o, r));
                }
            }
            return out;
        }
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) out.add(fill(e, o, r));
            return out;
        }
        if (!t.isJsonPrimitive() || !t.getAsJsonPrimitive().isString() || !t.getAsString().startsWith("$")) return t;
        String v = t.getAsString();
        if (v.equals("$msg")) return new JsonPrimitive(o.msg);
        if (o.code != 0 || r == null) return JsonNull.INSTANCE;
        if (v.equals("$data")) return o.data;
        if (v.startsWith("$data.")) return o.data.isJsonObject() && o.data.getAsJsonObject().has(v.substring(6))
                ? o.data.getAsJsonObject().get(v.substring(6)) : JsonNull.INSTANCE;
        if (v.equals("$token")) return BackendServer.prim(o.token);
        if (v.equals("$total")) return new JsonPrimitive(Math.max(o.total, 0));
        if (v.equals("$pages")) return new JsonPrimitive(o.total <= 0 ? 0 : (o.total + o.pageSize - 1) / o.pageSize);
        if (v.equals("$now")) return new JsonPrimitive(now());
        if (v.startsWith("$p.")) return BackendServer.prim(r.p(v.substring(3)));
        if (v.startsWith("$count:") || v.startsWith("$sum:")) return aggregate(v, r);
        return t;
    }

    /** "$count:coll[:f=v;g=w]" counts records; "$sum:coll:field[:f=v;g=w]" adds up a field. */
    private static JsonElement aggregate(String spec, BackendServer.Req r) {
        String[] a = spec.split(":");
        boolean sum = a[0].equals("$sum");
        String condText = a.length > (sum ? 3 : 2) ? a[sum ? 3 : 2] : "";
        Map<String, String> cond = new LinkedHashMap<>();
        for (String c : condText.split(";")) {
            int i = c.indexOf('=');
            if (i > 0) cond.put(c.substring(0, i), c.substring(i + 1));
        }
        List<JsonObject> hit = Handlers.where(r.server, a[1], cond);
        if (!sum) return new JsonPrimitive(hit.size());
        double d = 0;
        for (JsonObject o : hit) d += num(o.get(a[2]));
        return number(d);
    }

    /** A device's chart record of the kind for the period asked; empty axes when there is none. */
    static Handler deviceChart(String kind) {
        return r -> {
            Map<String, String> cond = new LinkedHashMap<>();
            cond.put("sn", r.p("sn", ""));
            cond.put("kind", kind != null ? kind : r.p("type", "energy"));
            cond.put("date", r.p("timeStr", ""));
            return chartOf(r, "storeCharts", cond, "{xAxis:[],yAxis:[],overview:[]}");
        };
    }

    /**
     * A plant's chart record of the old API for the date asked; no sum and no values when there is none. The app
     * reads efficiency only as "time#sn=value,..." (day) or "n-sn=value,..." (month, year; this year for the total):
     * a day, month, year or total without data is each of the plant's devices at 0.
     */
    static Handler plantChart(String kind, int dateLength) {
        return r -> {
            Map<String, String> cond = new LinkedHashMap<>();
            cond.put("itemId", r.p("itemId", ""));
            cond.put("kind", kind);
            String date = r.p("valueDate", "");
            if (dateLength > 0) cond.put("date", date.substring(0, Math.min(dateLength, date.length())));
            String none = "", first = kind.equals("dayEff") ? date + " 00:00:00#" : kind.equals("totalEff") ? now().substring(0, 4) + "-" : "1-";
            for (JsonObject d : kind.endsWith("Eff") ? Handlers.where(r.server, "inverters", Map.of("plantUid", r.p("itemId", ""))) : List.<JsonObject>of()) {
                none += (none.isEmpty() ? first : ",") + text(d.get("deviceSn")) + "=0.00";
            }
            return chartOf(r, "energy", cond, "{SUM:0,values:[],keys:[],valueStr:'" + none + "'}");
        };
    }

    /**
     * A plant's energy of the years asked (yearArr) from its month records, by month (dateType 1), quarter (2) or
     * year (3); a year without records is left out.
     */
    static Handler plantCompare() {
        return r -> {
            int type = r.num("dateType", 1), slots = type == 1 ? 12 : type == 2 ? 4 : 1;
            JsonObject out = JsonParser.parseString("{xAxis:[],yAxis:[],compareYears:[]}").getAsJsonObject();
            for (int i = 1; i <= slots && type != 3; i++) out.getAsJsonArray("xAxis").add(type == 1 ? String.valueOf(i) : "Q" + i);
            for (String year : r.p("yearArr", "").split(",")) {
                double[] sums = new double[slots];
                boolean any = false;
                for (JsonObject m : Handlers.where(r.server, "storeMonths", Map.of("plantUid", r.p("plantuid", "")))) {
                    if (!text(m.get("date")).startsWith(year + "-")) continue;
                    sums[(Integer.parseInt(text(m.get("date")).substring(5)) - 1) * slots / 12] += num(m.get("eMonth"));
                    any = true;
                }
                if (!any) continue;
                JsonArray series = new JsonArray();
                for (double d : sums) series.add(number(d));
                out.getAsJsonArray("yAxis").add(type == 3 ? series.get(0) : series);
                out.getAsJsonArray("compareYears").add(year);
                if (type == 3) out.getAsJsonArray("xAxis").add(year);
            }
            return Out.of(out);
        };
    }

    private static Out chartOf(BackendServer.Req r, String coll, Map<String, String> cond, String none) {
        List<JsonObject> hit = Handlers.where(r.server, coll, cond);
        return Out.of(hit.isEmpty() ? JsonParser.parseString(none) : copy(hit.get(0)));
    }

    // ------------------------------------------------------------------ the table

    private static final Map<String, Route> TABLE = new LinkedHashMap<>();

    private static void r(String path, Auth auth, Handler h, String template) {
        TABLE.put(path, new Route(auth, h, template));
    }

    static Map<String, Route> table() {
        return TABLE;
    }

    static {
        String LOGIN = "{error_code:0,error_msg:'$msg',token:'$token',bean:'$data'}";
        String OK = "{error_code:0,error_msg:'$msg'}";
        String OLD_OK = "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:0,error_code:0,error_msg:'$msg'}";
        // parameters of the device setting saves that are not settings
        String[] sessionless = {"passKey", "passkey", "userUid", "deviceSN", "deviceSn", "plantuid", "isWifiOrBluetooth"};

        // ---- start, log-in, account
        r("oppersonal/login4B", N, login("loginName", "password"), LOGIN);
        r("oppersonal/loginBySms", N, then(codeOk("code"), loginBy("phone", "phone")), LOGIN);
        r("personal/loginByDemo", N, loginAs("demo"), LOGIN);
        r("personal/logout", U, logout(), OK);
        r("opRetrievePwd", N, then(either(codeOk("smsCode"), codeOk("emailCode")), either(
                update("users", "mobile", "phone").map("newPassword", "password"),
                update("users", "email", "email").map("newPassword", "password"))), OK);
        r("sms/getCode", N, ok(), OK);
        r("sms/checkCode", N, codeOk("code"), OK);
        r("sendEmail", N, ok(), OLD);
        r("checkCode4Email", N, codeOk("code"), OLD);
        r("oppersonal/checkPhoneValid", T, codeOk("code"), OK);
        r("oppersonal/updatePhone", T, updateUser("phone", "phone", "phone", "mobile", "countyCode", "countyCode"), STD);
        r("user/bindEmail", T, then(codeOk("code"), updateUser("email", "email")), STD);
        r("EditUser2", U, then(check("Curr_PassWord", "password", 1, "Wrong password"), updateUser("PassWord", "password")), OLD);
        r("user/updateNickName", T, updateUser("nickName", "nickName", "nickName", "aliases", "nickName", "name"), STD);
        r("personal/updateHeadImg", T, updateUser("headImgFile", "headImg"), "{error_code:0,error_msg:'$msg',data:'$data.headImg'}");
        r("oppersonal/userInfo", T, user(null), STD);
        r("bindingDeviceToken", U, updateUser("deviceToken", "deviceToken"), STD);
        r("opThird/thirdLogin", N, r -> Out.error(10001, "Third-party log-in is not available here"), LOGIN);
        r("opThird/thirdBindphone", N, r -> Out.error(10001, "Third-party log-in is not available here"), LOGIN);
        r("opThird/bindSocialAccount", T, r -> Out.error(1, "Third-party accounts are not available here"), LOGIN);
        r("opThird/unbindSocialAccount", T, r -> Out.error(1, "Third-party accounts are not available here"), LOGIN);
        r("access_token", N, r -> Out.error(1, "Third-party log-in is not available here"), OK);
        r("CommitSuggestion", U, save("suggestions", null, "id").prefix("SG").now("createTime"),
                "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:0}");
        r("GetNewVersionInfo", N, obj("appVersion"), OLD);
        r("countryList", N, list("countries"), STD);
        r("GetCurrencyList", N, list("currencies"), STD);
        r("getTimeZoneList", N, list("zones"), STD);
        r("loadProvinces", N, list("provinces").eq("parentCode"), STD);
        r("loadAreas", N, list("provinces").eq("parentCode"), STD);
        r("common/findAuCitys", N, list("auCities").like("keyword", "cityName", "postcode", "fullCityInfo"), STD);
        r("opSettings/getData", N, obj("settings", "key"), STD);
        r("opSettings/getDefaultStorePriceInfo", N, obj("storePrice"), STD);
        r("opSettings/deposit", N, value("deposit"), STD);
        r("GetLoginADPictures", N, value("loginPicture"), OLD);
        r("GetStartPictures", N, value("startPicture"), OLD);
        r("GetDealerADPictures", U, value("dealerPicture"), OLD);
        r("activity/getWindowsActivity", T, obj("windowsActivity"), FLAT);
        r("activity/getFloatActivity", T, obj("floatActivity"), STD);
        r("iot/checkUserIfRemindIotRenew", T, obj("iotRenew"), STD);
        r("iotPushMessage/closePushMessageForm", T, ok(), STD);

        // ---- home tab
        r("home/getIndexPlantNum", T, ok(), "{error_code:0,error_msg:'$msg',data:{totalPlantNum:'$count:plants:shared=0',"
                + "normalPlantNum:'$count:plants:shared=0;runningState=1',alarmPlantNum:'$count:plants:shared=0;runningState=2',"
                + "offlinePlantNum:'$count:plants:shared=0;runningState=3',totalCapacity:'$sum:plants:systemPower:shared=0'}}");
        r("home/getIndexAlarmNum", T, ok(), "{error_code:0,error_msg:'$msg',data:{untreatedAlarmNum:'$count:alarms:alarmState=1',"
                + "processingAlarmNum:'$count:alarms:alarmState=2,3',totalAlarmNum:'$count:alarms'}}");
        r("home/getIndexPlantElec", T, ok(), "{error_code:0,error_msg:'$msg',data:{todayEnergy:'$sum:plants:todayElectricity:shared=0',"
                + "monthEnergy:'$sum:plants:monthElectricity:shared=0',totalEnergy:'$sum:plants:totalElectricity:shared=0'}}");

        // ---- plants
        ListH plants = list("plants").where("shared", "0").like("plantname", "plantname").like("plantName", "plantname")
                .like("sn", "deviceSnList").eq("type").eq("runningState").eq("cityCode").eq("countryCode").eq("provinceCode")
                .eq("countyCode").range("capacityMin", "capacityMax", "systemPower").page("pageNo", "pageSize")
                .sort("orderByIndex", "1:createDateStr", "2:-createDateStr", "3:systemPower", "4:-systemPower",
                        "5:todayElectricity", "6:-todayElectricity", "7:efficiency", "8:-efficiency");
        r("plant/getPlants", T, plants, PAGED);
        r("plantShare/sharePlantList", T, list("plants").where("shared", "1").like("plantName", "plantname").like("snCode", "deviceSnList")
                .eq("type").eq("runningState").eq("cityCode").range("systemPowerLeast", "systemPowerMost", "systemPower")
                .page("pageNo", "pageSize").sort("orderByIndex", "1:createDateStr", "2:-createDateStr", "3:systemPower", "4:-systemPower"), PAGED);
        r("getPlants3", U, list("plants").where("shared", "0").page("pageIndex", "pageCount"), "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:{plant:'$data'}}");
        r("getSiglePlants2", U, one("plants", "plantUid", "plantuid"),
                "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:{plant:['$data'],data:['$data']}}");
        r("plant/getFavoritePlants", U, list("plants").where("favorite", "1").page("pageNo", null), PAGED);
        r("plant/favoriteManager", U, update("plants", "plantuid", "plantuid").map("isFavorite", "favorite"), OK);
        r("4.0/plant/getPlantCityList", T, list("plantCities").where("shared", "0"), STD);
        r("plantShare/getPlantCityList", T, list("plantCities").where("shared", "1"), STD);
        r("4.3/plant/getPlantInfo", T, one("plants", "plantuid", "plantuid").join("relateSnList", "inverters", "plantUid", "plantuid", "deviceSn"), STD);
        r("home/getPlantHomeDetail", T, one("plants", "plantuid", "plantuid").join("snList", "inverters", "plantUid", "plantuid", "deviceSn"), STD);
        r("plant/getPlantDeviceSns", T, list("inverters").eq("plantUid").pick("deviceSn"), STD);
        // a device added to a plant, alone or with the plant it is registered with
        Handler addDevice = then(absent("inverters", "devicesn", "deviceSn", 1, "The device is already in a plant"),
                save("inverters", "devicesn", "deviceSn").map("plantuid", "plantUid").map("power", "ratedPower").map("aliases", "aliases")
                        .also("deviceSn", "DeviceSN", "deviceSN", "sn").also("plantUid", "plantuid").also("aliases", "DeviceName")
                        .set("DeviceStatus", "1").set("status", "1").set("type", "0").set("PowerNow", 0).set("EToday", 0).set("ETotal", 0));
        r("plant/addPlantV5", T, withDevices(save("plants", "plantuid", "plantuid").prefix("P").map("deviceSnArr", "deviceSnList")
                .also("plantname", "plantName", "name").also("plantuid", "plantUid", "plantId").also("type", "plantType")
                .also("systempower", "systemPower").set("runningState", "1").set("shared", "0").set("favorite", "0").set("isOnline", "1")
                .set("nowPower", 0).set("todayElectricity", 0).set("totalElectricity", 0).set("monthElectricity", 0).set("efficiency", "0")
                .set("projectpic", "").set("currency", "CNY").fromUser("name", "owner").now("createDateStr").returnId(),
                "deviceSnArr", "powerArr", addDevice), STD);
        r("plant/editPlantV5", T, update("plants", "plantuid", "plantuid").all().map("plantname", "plantName").map("plantname", "name")
                .map("systempower", "systemPower").map("type", "plantType"), STD);
        r("4.0/agentCreatePlant", T, save("plants", "plantuid", "plantuid").prefix("P").also("plantname", "plantName", "name")
                .also("plantuid", "plantUid").also("type", "plantType").also("systempower", "systemPower").set("runningState", "1")
                .set("shared", "0").set("favorite", "0").now("createDateStr").returnId(), STD);
        // a plant's new picture (base64 in lstB): the server keeps it, and the plant's picture is its address
        Update picture = update("plants", "plantUid", "plantuid").map("projectpic").map("projectpic", "picture");
        r("SendPics", U, r -> {
            r.params.put("projectpic", r.server.keepFile(r.p("plantUid", "") + ".jpg", java.util.Base64.getMimeDecoder().decode(r.p("lstB", ""))));
            return picture.run(r);
        }, OLD_OK);
        r("DelPlant", U, del("plants", "plantUid", "plantuid"), OLD_OK);
        r("SetPublicPlant", U, update("plants", "plantUid", "plantuid").map("flat", "isPublic"), OLD_OK);
        r("GetPlantEvents2", U, list("plantEvents").eq("plantUId").between("startDate", "endDate", "eventTime").page("pageIndex", "pageCount"),
                "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:{plantEvents:'$data'}}");
        r("plantShare/visitorList", T, list("visitors").eq("plantUid").page("pageNo", "pageSize"), STD);
        r("plantShare/addVisitor", T, then(exists("users", "targetUserName", "loginName", 1, "No such user"),
                save("visitors", null, "shareId").prefix("V").map("sharePermission", "sharePermission").now("shareDateStr")), OK);
        r("plantShare/deletePlantVisitor", T, del("visitors", "shareId", "shareId"), OK);
        r("plantShare/deletePlantShare", T, del("plants", "shareId", "shareId"), OK);

        // ---- inverters of a plant, registration
        r("getInverters3", U, list("inverters").eq("plantUid").page("pageIndex", "pageCount"), "{error_code:0,error_msg:'$msg',data:{inverterList:'$data'}}");
        r("device/checkDeviceSn", T, either(one("inverters", "deviceSn", "deviceSn"), one("devicePool", "deviceSn", "deviceSn")), STD);
        r("device/getDeviceOrPlantTypeInfo", N, one("inverters", "key", "deviceSn").pick("type"), STD);
        r("4.3/plant/addDevice", T, addDevice, STD);
        r("GetDeviceInfo", U, one("inverters", "sn", "deviceSn"), "{Respone_error_code:0,Respone_error_msg:'$msg',Respone_data:{SN:'$data.deviceSn',"
                + "Aliases:'$data.aliases',Power:'$data.ratedPower',Address:'$data.address',street:'$data.street',Latitude:'$data.latitude',"
                + "Longitude:'$data.longitude',Type:'$data.type',PC:'$data.DevicePC',IsOnline:'$data.onOff',LastAction:'$data.LastAction',InstallDate:'2021-05-10'},error_code:0,error_msg:'$msg'}");
        r("EditDeviceInfo", U, update("inverters", "sn", "deviceSn").map("Power", "ratedPower").map("Power", "SysPower").map("Aliases", "aliases")
                .map("Aliases", "DeviceName").map("latitude").map("longitude").map("address").map("street"), OLD);
        r("DelPlantDevice", U, del("inverters", "SN", "deviceSn"), OLD_OK);

        // ---- plant and device detail
        r("4.3/plant/getDeviceEnergyViewInfo", T, one("inverters", "deviceSn", "deviceSn"), STD);
        r("4.0/plant/getStorePlantEnergyDetail", T, one("storeEnergy", "plantuid", "plantuid").by("dateType", "dateType"), STD);
        r("device/getDeviceRunInfoV2", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("device/getDeviceBaseInfo", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("device/getDeviceRunInfo", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("device/getDevicePowerInfo", T, one("devicePower", "deviceSN", "deviceSn"), STD);
        r("device/getDevicePowerDetailList", T, one("pvDetails", "deviceSN", "deviceSn").by("type", "type"), STD);
        r("device/getDeviceEventInfo", T, list("deviceEvents").eq("deviceSN", "deviceSn").page("pageNo", null), STD);
        r("store/GetStoreRealTime", U, one("inverters", "deviceSn", "deviceSn"), OLD);
        r("store/getStoreTime", N, list("storePlantInfo").eq("plantUid"), STD);
        r("store/getStoreMonth", N, list("storeMonths").eq("plantUid").between("begintime", "endtime", "date"), STD);
        r("store/getStoreYear", N, list("storeYears").eq("plantUid").between("begintime", "endtime", "date"), STD);
        // the old chart API: itemId is the plant, valueDate the day (yyyy-MM-dd), month (yyyy-MM) or year (sent as
        // yyyy-01) asked for; the number is how much of valueDate names the record's date (0: no date)
        String[][] charts = {{"GetReadtimeData", "day", "10"}, {"GetMonthData", "month", "7"}, {"GetYearData", "year", "4"},
                {"GetTotalData", "total", "0"}, {"GetkWhkWpReadtimeData", "dayEff", "10"}, {"GetkWhkWpData_Day", "monthEff", "7"},
                {"GetkWhkWpData_Month", "yearEff", "4"}, {"GetkWhkWpData_Year", "totalEff", "0"}, {"GetYearData_Compare", "yearCompare", "0"},
                {"GetQuarterData_Compare", "quarterCompare", "0"}, {"GetTotalData_Compare", "totalCompare", "0"}};
        for (String[] c : charts) r(c[0], U, plantChart(c[1], Integer.parseInt(c[2])), OLD);

        // the storage/AC multi-series charts of one device: its record of the kind (power, or the type asked,
        // energy or efficiency) for the period asked (timeStr yyyy-MM-dd, yyyy-MM, yyyy, or empty for all years);
        // a period without a record answers empty axes
        r("deviceChart/getStorePowerChartDataV2", T, deviceChart("power"), STD);
        r("deviceChart/getStoreEnergyChartDataV2", T, deviceChart(null), STD);
        // the storage/AC plant's comparison of years
        r("4.0/plant/getPlantEnergyCompareData", T, plantCompare(), STD);

        // ---- load monitoring modules
        r("plant/loadMonitor/moduleList", T, list("modules").eq("plantUid"), STD);
        r("plant/loadMonitor/addModule", T, then(absent("modules", "moduleSn", "moduleSn", 1, "The module is already added"),
                save("modules", "moduleSn", "moduleSn").set("isOnline", 1).set("pvPower", 0).set("gridPower", 0).set("totalLoadPower", 0).now("updateDate")), OK);
        r("plant/loadMonitor/deleteModule", T, then(check("password", "password", 1, "Wrong password"), del("modules", "moduleSn", "moduleSn")), OK);
        r("plant/loadMonitor/getEnergyPreviewInfo", T, one("modules", "moduleSn", "moduleSn"), STD);
        // a module's chart of the date type (1 day, 2 month, 3 year, 4 total) for the date asked; two empty series without one
        String[] moduleDates = {"chartDay", "chartMonth", "chartYear"};
        r("plant/loadMonitor/getChartData", T, r -> {
            Map<String, String> cond = new LinkedHashMap<>();
            cond.put("moduleSn", r.p("moduleSn", ""));
            cond.put("chartDateType", r.p("chartDateType", ""));
            int type = r.num("chartDateType", 0);
            if (type >= 1 && type <= 3) cond.put("date", r.p(moduleDates[type - 1], ""));
            return chartOf(r, "moduleCharts", cond, "{xAxis:[],yAxis:[[],[]]}");
        }, STD);

        // ---- alarms
        ListH alarms = list("alarms").eq("alarmState").alias("alarmState", "5", "2,3").eq("alarmLevel").like("alarmName", "alarmName", "plantName", "deviceSn")
                .eq("plantuid", "plantUid").page("pageNo", "pageSize");
        String alarmCounts = ",untreatedAlarmNum:'$count:alarms:alarmState=1',processingAlarmNum:'$count:alarms:alarmState=2,3',"
                + "closedAlarmNum:'$count:alarms:alarmState=4'}";
        r("alarm/alarmList", T, alarms, "{error_code:0,error_msg:'$msg',data:'$data'" + alarmCounts);
        r("alarm/plantAlarmList", T, alarms, "{error_code:0,error_msg:'$msg',data:'$data'" + alarmCounts);
        r("alarm/alarmDetail", T, one("alarms", "alarmId", "alarmId").join("descriptionList", "alarmDescriptions", "alarmState", "nextState", null),
                "{error_code:0,error_msg:'$msg',data:'$data',descriptionList:'$data.descriptionList'}");
        r("alarm/alarmProcessList", T, list("alarmProcess").eq("alarmId").page("pageNo", "pageSize"), STD);
        r("alarm/alarmRecordList", T, list("alarmRecords").eq("alarmId").page("pageNo", "pageSize"), STD);
        r("alarm/descriptionList", N, list("alarmDescriptions").eq("alarmState"), STD);
        r("alarm/saveAlarmProcess", T, then(update("alarms", "alarmId", "alarmId").map("alarmState").set("hasRead", "1").set("nextState", "4"),
                save("alarmProcess", null, "processId").drop("descriptionId").map("remark", "remark").fromUser("name", "handleBy")
                        .now("handleDate").lookup("descriptionId", "alarmDescriptions", "descriptionId", "description", "handleDescription")), OK);
        r("alarm/getAlarmNameList", T, list("alarms").like("key", "alarmName").pick("alarmName"), STD);
        r("sysNotice/getNotReadAlarmMessageCount", T, ok(), "{error_code:0,error_msg:'$msg',count:'$count:alarms:hasRead=0'}");
        r("personal/getAlarmSetting", T, obj("alarmSetting"), STD);
        r("personal/alarmSetting", T, r -> {
            JsonObject s = r.server.obj("alarmSetting");
            for (String k : new String[]{"appOrdinary", "appImpoart", "appUrgent", "appIsOpen"}) if (r.params.get(k) != null) s.addProperty(k, r.params.get(k));
            return Out.of(s.deepCopy());
        }, STD);

        // ---- notices and help
        r("sysNotice/getNoticeList", T, list("notices").page("pageNo", null), STD);
        r("sysNotice/getNotReadNoticeCount", T, ok(), "{error_code:0,error_msg:'$msg',data:'$count:notices:hasRead=0'}");
        r("sysNotice/getNoticeInfo", T, then(update("notices", "id", "id").set("hasRead", "1"), one("notices", "id", "id")), STD);
        r("article/sortList", N, list("helpSorts"), STD);
        r("article/articleList", N, list("articles").eq("articleSort").page("pageNo", null), STD);

        // ---- remote O&M of one device (main app and connection module)
        r("device/cloudLinkDevice", T, one("inverters", "deviceSN", "deviceSn"), "{error_code:0,error_msg:'$msg',data:{deviceSn:'$data.deviceSn',"
                + "type:'$data.cloudType',isNewAPI:'$data.isNewAPI',showDisclaimer:'$data.showDisclaimer',disclaimerUrl:'$data.disclaimerUrl'}}");
        r("plantShare/checkRemotePermission", T, one("inverters", "deviceSn", "deviceSn"), STD);
        r("oppersonal/getCloudMenu", T, value("cloudMenu"), STD);
        r("deviceAssert/findAssertInfo", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("deviceAssert/getTimeInterval", N, value("timeIntervals"), STD);
        r("deviceMaintenance/getDeviceStatus", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("deviceMaintenance/deviceOnOff", T, update("inverters", "deviceSN", "deviceSn").map("onOff"), STD);
        r("deviceMaintenance/deviceTimingShutdown", T, update("inverters", "deviceSN", "deviceSn").map("minute").map("minute", "shutdownMinute"), STD);
        r("deviceMaintenance/getTimeShutDown", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("deviceMaintenance/deviceReset", T, update("inverters", "deviceSN", "deviceSn").now("LastAction"), STD);
        r("deviceMaintenance/cleanData", T, update("inverters", "deviceSN", "deviceSn").now("LastAction"), STD);
        r("deviceMaintenance/cleanPower", T, update("inverters", "deviceSN", "deviceSn").set("EToday", 0).set("todayEnergy", "0"), STD);
        r("deviceMaintenance/clearHistoryRecord", T, then(exists("inverters", "deviceSN", "deviceSn", 1, "No such device"),
                del("deviceEvents", "deviceSN", "deviceSn")), STD);
        r("deviceMaintenance/getComConfSetting", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("deviceMaintenance/comConfSetting", T, update("inverters", "deviceSN", "deviceSn").map("ip").map("port"), STD);
        r("deviceMaintenance/getRs485Setting", T, one("inverters", "deviceSN", "deviceSn"), STD);
        r("deviceMaintenance/rs485Setting", T, update("inverters", "deviceSN", "deviceSn").map("baudRate").map("commAdd"), STD);
        r("deviceMaintenance/getGridPara", T, one("inverters", "deviceSN", "deviceSn"), STD);
        // the names the screen shows are those of the safetyList entry with both codes
        Update gridPara = update("inverters", "deviceSN", "deviceSn").map("countyCode").map("safetyCode").map("timeStr")
                .map("countryEn", "county").map("safetyName", "safetyType");
        r("deviceMaintenance/gridParaSetting", T, r -> {
            for (Map.Entry<String, JsonElement> area : r.server.obj("safetyList").entrySet()) {
                for (JsonElement e : area.getValue().getAsJsonArray()) {
                    JsonObject s = e.getAsJsonObject();
                    if (same(s.get("countryCode"), r.p("countyCode", "")) && same(s.get("safetyCode"), r.p("safetyCode", ""))) {
                        r.params.put("countryEn", text(s.get("countryEn")));
                        r.params.put("safetyName", text(s.get("safetyName")));
                    }
                }
            }
            return gridPara.run(r);
        }, STD);
        r("deviceSetting/getSafetyList", T, obj("safetyList"), STD);
        for (String t : new String[]{"Protection", "PowerRegulation", "PowerBattery", "Model", "Character"}) {
            r("deviceSetting/find" + t + "Task", T, one("deviceParams", "deviceSN", "deviceSn"), STD);
            r("deviceSetting/save" + t, T, update("deviceParams", "deviceSN", "deviceSn").orCopyDefault().all("Acturalvalue", "Task").skip(sessionless), STD);
        }
        r("firmware/paraFirmware/firmwave", T, obj("firmware"), STD);
        // server-driven setting menus
        // the top level is asked for with an empty parentId: the menus under the root "0"
        ListH nonLeaf = list("menus").eq("parentId");
        r("app/remoteset/paraBaseSetttingSolar/getNonLeafMenu", T, r -> {
            r.params.putIfAbsent("parentId", "");
            if (r.p("parentId") == null) r.params.put("parentId", "0");
            return nonLeaf.run(r);
        }, STD);
        r("app/remoteset/paraBaseSetttingSolar/checkMenuPwd", T, one("menus", "parentId", "menuId").by("pwd", "password"), OK);
        r("app/remoteset/paraBaseSetttingSolar/getLeafMenu", T, list("menuItems").eq("parentId")
                .join("menuMetaList", "menuMeta", "commAddress", "commAddress", null), STD);
        r("app/remoteset/paraBaseSetttingSolar/findParaRemoteSettingComponentList", T, list("menuMeta").eq("componentId").eq("commAddress"), STD);
        r("app/remoteset/paraBaseSetttingSolar/getParaRemoteSettingCommonDataList", T, list("menuOptions").eq("menuId"), STD);
        // a value of the component's options also takes that option's name
        Update metaSave = update("menuMeta", "commAddress", "commAddress").map("value", "actualVal").map("optionName", "actualName");
        Handler menuSave = r -> {
            for (JsonElement e : r.server.coll("menuOptions")) {
                JsonObject o = e.getAsJsonObject();
                if (same(o.get("componentId"), r.p("componentId", "")) && same(o.get("value"), r.p("value", ""))) {
                    r.params.put("optionName", text(o.get("name")));
                }
            }
            return metaSave.run(r);
        };
        r("app/remoteset/paraBaseSetttingSolar/saveCommonParaRemoteSetting", T, menuSave, OK);
        r("app/remoteset/paraBaseSetttingSolar/saveSpecialParaRemoteSetting", T, menuSave, OK);

        // ---- operation (repair) orders
        r("opOrder/getOperationList", T, list("orders").eq("status").like("plantName", "plantName").page("pageNo", "pageSize"),
                "{error_code:0,error_msg:'$msg',data:'$data',count:'$total',totalPage:'$pages'}");
        r("opOrder/getOrderByNo", T, one("orders", "orderNo", "orderNo"), STD);
        r("opOrder/getOrderDetailLaunch", T, one("orders", "orderNo", "orderNo"), STD);
        r("opOrder/getOrderDetailReceive", T, one("orders", "orderNo", "orderNo"), STD);
        r("opReceive/getWaitForConfirmedList", U, list("orderQuotes").eq("orderNo").page("pageNo", "pageSize"), PAGED);
        r("opOrder/getDeviceBrandList", T, list("brands"), STD);
        r("opOrder/createOrder", T, save("orders", null, "orderNo").prefix("OP").set("status", "1").set("currentStatus", "1")
                .set("isEvaluate", "0").set("isEvaluateReceive", "0").set("receiveName", "").fromUser("userUid", "launchUserId")
                .now("createDate").returnId(), "{error_code:0,error_msg:'$msg',orderNo:'$data',data:'$data'}");
        // the order names its receiver: the member it is taken for, else the caller
        Handler receive = then(update("orders", "orderNo", "orderNo").set("status", "2").set("currentStatus", "2")
                .map("receiveUserId", "receiveId").map("receiveName").map("price", "offerPrice").map("estimateTime"),
                save("orderQuotes", null, "quoteId").map("receiveUserId", "userId").fromUser("name", "receiveName").now("createDate").set("status", "1"));
        r("opReceive/receiveOrder", T, r -> {
            r.params.put("receiveName", text(r.user.get("name")));
            for (JsonObject m : Handlers.where(r.server, "opMembers", Map.of("userId", r.p("receiveUserId", "")))) {
                r.params.put("receiveName", text(m.get("name")));
            }
            return receive.run(r);
        }, OK);
        r("opOrder/createOperationResult", T, update("orders", "orderNo", "orderNo").set("status", "4").set("currentStatus", "4")
                .map("opResults").map("opOpinion").map("receivePhotos").map("opVoiceLen").now("opTime"), OK);
        r("opOrder/createCheckOpinion", T, update("orders", "orderNo", "orderNo").set("status", "6").set("currentStatus", "6").all(), OK);
        r("opOrder/createRemarks", T, update("orders", "orderNo", "orderNo").map("desComment", "remarks").map("desPhotos", "launchPhotos"), OK);
        r("opOrder/cancelOrder", T, update("orders", "orderNo", "orderNo").set("currentStatus", "12").map("cancelType").map("cancelComment")
                .map("cancelVoiceLen").now("cancelTime"), OK);
        // the app's cancel-result popup shows the cancelled order's number from the answer
        r("opOrder/cancelOrderReceive", T, update("orders", "orderNo", "orderNo").set("currentStatus", "12").map("cancelType").map("cancelComment")
                .now("cancelTime"), "{error_code:0,error_msg:'$msg',orderNo:'$p.orderNo'}");
        r("opOrder/applicationDrawback", T, update("orders", "orderNo", "orderNo").set("currentStatus", "7").map("refundType", "refundTypeName")
                .map("refundRemarks").map("refundVoiceLen").now("refundTime"), OK);
        r("opOrder/launchUserEvaluate", T, update("orders", "orderNo", "orderNo").set("isEvaluate", "1").all(), OK);
        r("opOrder/receiveUserEvaluate", T, update("orders", "orderNo", "orderNo").set("isEvaluateReceive", "1").all(), OK);
        r("opOrder/getAliSign", T, unpaid(), STD);
        r("opOrder/getWxSign", T, unpaid(), FLAT);
        r("opOrder/getDistance", T, distance("originLatitude", "originLongitude", "destinationLatitude", "destinationLongitude"),
                "{error_code:0,error_msg:'$msg',distance:'$data'}");
        r("opUserWallet/getOrderUserInfo", T, one("orderUsers", "userId", "userId"), STD);
        r("partnerOffice/userList", T, list("opMembers").like("keyword", "name", "phone").eq("provinceCode").eq("cityCode").page("pageNo", "pageSize"), STD);
        r("opOrderDetail/getMaintainPlantList", T, list("maintainPlants").page("pageNo", "pageSize")
                .sort("orderByIndex", "1:distance", "3:offerPrice", "4:-offerPrice", "5:remainingTime", "6:-remainingTime"), PAGED);
        // type is the direction: 2 ascending (the up arrow), 1 descending; each office's distance (in metres, as the
        // list reads it) is that from the position the phone sends
        ListH offices = list("opOffices").page("pageNo", "pageSize").sort("orderBy", "1:operationNum", "2:distance", "3:synthesizeScore")
                .descWhen("type", "1");
        r("opOffice/list", T, r -> {
            if (r.p("latitude") != null && r.p("longitude") != null) {
                double lat = r.num("latitude", 0.0), lon = r.num("longitude", 0.0);
                for (JsonElement e : r.server.coll("opOffices")) {
                    JsonObject o = e.getAsJsonObject();
                    o.add("distance", number(Math.round(1000 * km(lat, lon, num(o.get("latitude")), num(o.get("longitude"))))));
                }
            }
            return offices.run(r);
        }, PAGED);
        r("opWarehouse/serviceCompanyDetail", T, one("opOffices", "companyUserId", "companyUserId"), STD);
        r("opWarehouse/companyOpRecord", T, list("opRecords").eq("companyUserId").page("pageNo", "pageSize"), PAGED);
        r("opWarehouse/launchUserDetail", T, one("launchUsers", "launchUserId", "launchUserId"), STD);
        r("opWarehouse/launchUserOpRecord", T, list("opRecords").eq("launchUserId").page("pageNo", "pageSize"), PAGED);

        // ---- wallet
        r("personal/walletList", T, list("walletRecords").page("pageNo", null), STD);
        r("wallet/message", T, user(null), FLAT);
        r("wallet/checkPassword", T, check("password", "walletPassword", 1, "Wrong payment password"), "{error_code:0,error_msg:'$msg',passwordErrorTimes:0}");
        r("wallet/modifyPassword", T, updateUser("password", "walletPassword"), STD);
        r("wallet/sendCode", T, ok(), STD);
        r("wallet/sendEmail", T, ok(), STD);
        // type 0/1: the SMS or e-mail code; 2: the user's ID card number; 3: the company's registration number
        r("wallet/checkIdentity", T, r -> "2".equals(r.p("type")) ? check("code", "idCard", 1, "Wrong ID card number").run(r)
                : "3".equals(r.p("type")) ? check("code", "regNumber", 1, "Wrong registration number").run(r) : codeOk("code").run(r), STD);
        r("wallet/getAccountList", T, list("accounts"), STD);
        r("wallet/getBankList", T, list("banks").pick("name"), STD);
        r("wallet/getProvinceList", T, list("areas").where("parentId", "0"), STD);
        r("wallet/getAreaQuery", T, list("areas").eq("parentId"), STD);
        r("wallet/getBranch", T, list("branches").eq("bankName").like("city", "city").page("pageNo", null),
                "{error_code:0,error_msg:'$msg',data:{list:'$data',paging:{pageTotal:'$pages',pageNow:'$p.pageNo'}}}");
        r("wallet/checkBankCrad", T, new One("banks").prefixOf("account", "bin").pick("name"), STD);
        r("wallet/bankCardRealName", T, then(check("accountName", "realName", 1, "The name does not match the card"),
                new One("banks").prefixOf("account", "bin")), "{error_code:0,error_msg:'$msg',data:{bankName:'$data.name',bankType:'$data.type'}}");
        r("wallet/savePrivateAccount", T, then(codeOk("code"), save("accounts", null, "id").prefix("BA").drop("code").set("type", "1").set("logoUrl", "")), OK);
        r("wallet/savePublicAccount", T, save("accounts", null, "id").prefix("BA").set("type", "2").set("logoUrl", ""), OK);
        r("wallet/saveAlipay", T, save("accounts", null, "id").prefix("BA").set("type", "3").set("bankName", "Alipay").set("logoUrl", ""), OK);
        r("wallet/withdraw", T, then(check("password", "walletPassword", 1, "Wrong payment password"), r -> {
            double price = num(new JsonPrimitive(r.p("price", "0"))), left = num(r.user.get("wallet"));
            if (price <= 0 || price > left) return Out.error(1, "The amount is more than the balance");
            r.user.add("wallet", number(left - price));
            JsonObject rec = new JsonObject();
            rec.addProperty("userUid", BackendServer.str(r.user, "userUid"));
            rec.addProperty("userWalletType", "2");
            rec.addProperty("remarks", "Withdrawal to account " + r.p("bankId", ""));
            rec.addProperty("amount", "-" + r.p("price"));
            rec.addProperty("createTime", now());
            rec.addProperty("isThisYear", 1);
            r.server.coll("walletRecords").add(rec);
            return Out.of(r.user.get("wallet"));
        }), STD);
        r("wallet/getCompanyRealNameInf", T, user(null), STD);
        r("wallet/getPersonRealNameInf", T, user(null), STD);
        r("opPersonAudit/apply", T, then(updateUser("idCard", "idCard", "realName", "realName"), r -> {
            r.user.addProperty("auditStatus", 1);
            return Out.of(new JsonPrimitive(1));
        }), STD);
        r("user4B/submitCompanyCertify", T, then(updateUser("regNumber", "regNumber"), r -> {
            r.user.addProperty("auditStatus", 1);
            return Out.of(new JsonPrimitive(1));
        }), STD);
        r("opWithdrawal/apply", T, r -> Out.error(1, "Payment is not available here: the deposit stays unpaid"), OK);
        for (String p : new String[]{"pay/aliPay4Bond", "pay/wxPay4Bond", "pay/aliPay4Recharge", "pay/wxPay4Recharge"}) r(p, T, unpaid(), STD);

        // ---- warranty
        r("personal/warrantyList", T, list("warranties").like("DeviceSN", "deviceSn").page("pageNo", null),
                "{error_code:0,error_msg:'$msg',data:{list:'$data',totalPage:'$pages'}}");
        r("personal/getDeviceWarranty", T, one("warranties", "deviceSN", "deviceSn"), STD);
        r("warrantyExtend/getWarrantyFeeDeviceTypeList", T, obj("warrantyFees"), STD);
        r("warrantyExtend/getWarrantyOrderList", T, list("warrantyOrders").page("pageNo", "pageSize"), PAGED);
        r("warrantyExtend/getWarrantyOrderInfo", T, one("warrantyOrders", "orderNo", "orderNo"), STD);
        r("warrantyExtend/delWarrantyOrder", T, del("warrantyOrders", "orderNo", "orderNo"), STD);
        r("warrantyExtension/warrantyExtensionOrder", U, save("warrantyOrders", null, "orderNo").prefix("WO").map("deviceSn", "devicesns")
                .map("ageLimit", "year").map("orderSum", "payAmount").set("status", 0).set("payType", 0).now("createTimeStr").returnId(), STD);
        r("warrantyExtension/getAliSign", T, unpaid(), STD);
        r("warrantyExtension/getWxSign", T, unpaid(), FLAT);
        r("coupon/userCouponList", T, list("coupons").eq("useStatus").page("pageNo", "pageSize"), PAGED);
        r("coupon/rechargeCouponList", T, list("coupons").where("useStatus", "0").eq("businessType").range(null, "fullSum", "fullSum"), STD);

        // ---- IoT data cards, recharge orders and invoices (pay API)
        r("expireIot", U, list("cards").between("beginDate", "endDate", "expireDate").page("pageNo", null), PAGED);
        r("getPriceAndYear", N, obj("priceAndYear"), STD);
        r("order", U, save("iotOrders", null, "orderNo").prefix("IO").map("iot", "productDetails").set("orderStatus", 0).set("payType", 0)
                .now("orderTime").returnId(), STD);
        r("orderlist", U, list("iotOrders").page("pageNo", null), PAGED);
        r("getOrder", N, one("iotOrders", "orderNo", "orderNo"), STD);
        r("deleteOrder", N, del("iotOrders", "orderNo", "orderNo"), OK);
        r("updatePayType", N, update("iotOrders", "orderNo", "orderNo").map("payType"), OK);
        r("alipay/sign", N, unpaid(), STD);
        r("weixin/topay", N, unpaid(), FLAT);
        r("titleList", U, list("invoiceTitles"), STD);
        r("saveTitle", U, save("invoiceTitles", "id", "id").prefix("T").returnId(), STD);
        r("addrList", U, list("invoiceAddrs"), STD);
        r("saveAddr", U, save("invoiceAddrs", "id", "id").prefix("AD").returnId(), STD);
        // a card is known when issued (cardPool) or added (cards); the device names its own module
        r("checkSN", N, one("inverters", "deviceSn", "deviceSn"), STD);
        r("checkCcid", N, either(one("cardPool", "ccid", "ccid"), one("cards", "ccid", "ccid")), STD);
        r("checkDeviceModule", N, one("inverters", "deviceSn", "deviceSn").by("moduleSn", "moduleSn"), STD);
        r("saveDeviceModule", N, then(absent("cards", "ccid", "ccid", 1, "The card is already added"),
                exists("cardPool", "ccid", "ccid", 1, "not found in cards"), save("cards", "deviceSn", "deviceSn")
                        .lookup("ccid", "cardPool", "ccid", null, null).lookup("deviceSn", "inverters", "deviceSn", "plantName", "plantName")
                        .lookup("deviceSn", "inverters", "deviceSn", "UserUID", "userUid")), STD);

        // ---- end users of a distributor
        r("proxyUser/userList", T, list("proxyUsers").like("keyWord", "endUserName", "endUserPhoneNumber", "endUserEmailAddress").page("pageNo", "pageSize"), STD);
        r("proxyUser/addProxyUser", T, then(absent("proxyUsers", "loginName", "endUserName", 1, "The account exists"),
                save("proxyUsers", null, "endUserId").prefix("E").map("loginName", "endUserName").map("phone", "endUserPhoneNumber")
                        .map("email", "endUserEmailAddress").also("endUserId", "userId").now("endUserCreationDate").set("endUserImage", "")), STD);
        r("proxyUser/resetPwd", T, exists("proxyUsers", "userId", "endUserId", 1, "No such user"), STD);
        r("proxyUser/sendNotice2EndUser", T, ok(), STD);
    }
}
