package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the vendor app's backend, which cannot be had here. A small working server on
 * this machine's loopback: plain HTTP, the paths of the app's ApiInterface, JSON keys named as the
 * app's model fields. Data lives in memory, seeded at start from seed.json beside this file; what
 * the app sends is stored and answered from.
 * <p>
 * Run alone: {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer}
 * (port 8089, as the app's base_url setting says, or the first argument).
 */
public class BackendServer {

    static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    /** The seeded collections whose records marked vendorId "*" every vendor gets a copy of. */
    private static final String[] PER_VENDOR = {"enquiries", "appointments", "notifications", "sos"};
    private static final Map<String, Function<Map<String, String>, JsonObject>> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static JsonObject db;
    private static Path uploads;
    /** This server's address as the app reached it, for the URLs of the files it serves. */
    private static String base;

    static {
        ROUTES.put("apivendorlogin/vendorlogin", BackendServer::login);
        ROUTES.put("apivendorlogin/forgetpassword", BackendServer::forgetPassword);
        ROUTES.put("apivendorlogin/changepassword", BackendServer::changePassword);
        ROUTES.put("apivendorlogin/countrylist", p -> list(1, "country_names", "countries"));
        ROUTES.put("apivendorlogin/countrycodes", p -> list(0, "country_codes", "countryCodes"));
        ROUTES.put("apivendorlogin/vendortype", p -> list(1, "vendor_types", "vendorTypes"));
        ROUTES.put("apivendorlogin/verifyregisterotp", BackendServer::verifyRegisterOtp);
        ROUTES.put("apivendorlogin/vendorregistration", BackendServer::register);
        ROUTES.put("apivendorlogin/updateuserpoints", BackendServer::updatePoints);
        ROUTES.put("apivendorlogin/userpoints", BackendServer::addPoints);
        ROUTES.put("apilogin/getvendorpoints", BackendServer::points);
        ROUTES.put("apivendorlogin/getvendorenquirylist", p -> listOwned("enquiry_info", "enquiries", p(p, "vendor_Id")));
        ROUTES.put("apivendorlogin/vendorprofileupdate", BackendServer::updateProfile);
        ROUTES.put("apivendorlogin/profilepicupdate", BackendServer::updatePicture);
        ROUTES.put("helpdesk/requesthelp", BackendServer::requestHelp);
        ROUTES.put("user/product/getbrandmodel", BackendServer::brandModels);
        ROUTES.put("user/category/subcat", BackendServer::subCategories);
        ROUTES.put("apivendorlogin/tempstockimage", BackendServer::tempImage);
        ROUTES.put("apivendorlogin/addvendorstock", BackendServer::addStock);
        ROUTES.put("apivendorlogin/addvendorstockcat1", BackendServer::addStock);
        ROUTES.put("apilogin/vendorstockdetails", p -> stockList(p, "1"));
        ROUTES.put("apilogin/vendorsilverstockdetails", p -> stockList(p, "2"));
        ROUTES.put("apilogin/renewvendorstock", BackendServer::renewStock);
        ROUTES.put("community/questionlist", p -> page(latestFirst(db.getAsJsonArray("questions")), p, "questionList"));
        ROUTES.put("community/addquestion", BackendServer::addQuestion);
        ROUTES.put("community/commentbyqid", p -> comments(p, "comments"));
        ROUTES.put("community/addcomment", p -> addComment(p, "comments"));
        ROUTES.put("community/commentbyqidenquiry", p -> comments(p, "enquiryComments"));
        ROUTES.put("community/addcommentenquiry", p -> addComment(p, "enquiryComments"));
        ROUTES.put("user/appointment/vendorappointment", p -> appointments(p, "0123", "appointmentList"));
        ROUTES.put("user/appointment/vendor_appointmenthistory", p -> appointments(p, "45", "appointment_history"));
        ROUTES.put("user/appointment/acceptappointment", p -> moveAppointment(p, "0", "1", "Appointment accepted"));
        ROUTES.put("user/appointment/rejectappointment", p -> moveAppointment(p, "01", "5", "Appointment rejected"));
        ROUTES.put("user/appointment/startworking", p -> moveAppointment(p, "1", "2", "Work started"));
        ROUTES.put("user/appointment/workfinished", BackendServer::finishWork);
        ROUTES.put("user/appointment/delvendorappointment", BackendServer::deleteAppointment);
        ROUTES.put("membership/plan", p -> list(1, "plans", "plans"));
        ROUTES.put("membership/validatecoupon", BackendServer::validateCoupon);
        ROUTES.put("apivendorlogin/packagepayment", BackendServer::payment);
        ROUTES.put("apivendorlogin/getvendornotificationlist", p -> listOwned("notify_info", "notifications", p(p, "vendor_Id")));
        ROUTES.put("user/category/getusersosdetails", p -> listOwned("sos_list", "sos", p(p, "vendorId")));
        ROUTES.put("user/tradeform/list_data", BackendServer::tradeForum);
        ROUTES.put("apilogin/quickerchatuser", BackendServer::chatUsers);
        ROUTES.put("apilogin/quickerchat", BackendServer::conversation);
        ROUTES.put("apilogin/quickerchatinsert", BackendServer::sendMessage);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server once on the port and puts back the seeded data.
     */
    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newSingleThreadExecutor());
            server.start();
            uploads = Files.createTempDirectory("uploads");
        }
        try (Reader seed = Files.newBufferedReader(Paths.get(SEED))) {
            db = GSON.fromJson(seed, JsonObject.class);
        }
        for (JsonElement vendor : db.getAsJsonArray("vendors")) own(str(vendor.getAsJsonObject(), "Id"));
    }

    /**
     * Gives a vendor its copies, with fresh ids, of the seeded records meant for every vendor
     * (vendorId "*").
     */
    private static void own(String vendorId) {
        for (String collection : PER_VENDOR) {
            JsonArray records = db.getAsJsonArray(collection);
            for (int i = 0, n = records.size(); i < n; i++) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (!str(record, "vendorId").equals("*")) continue;
                JsonObject copy = record.deepCopy();
                copy.addProperty("vendorId", vendorId);
                copy.addProperty("id", nextId(records, "id"));
                records.add(copy);
            }
        }
    }

    /**
     * The stored records of a collection that belong to the vendor.
     */
    static JsonArray owned(String collection, String vendorId) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(collection)) {
            if (vendorId.equals(str(e.getAsJsonObject(), "vendorId"))) mine.add(e);
        }
        return mine;
    }

    /**
     * The first stored record of a collection whose key has that value, or null.
     */
    public static synchronized JsonObject find(String collection, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(collection)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+(api/|web/)?|/+$", "");
        Function<Map<String, String>, JsonObject> route = ROUTES.get(path.toLowerCase());
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        synchronized (BackendServer.class) {
            base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (route != null) {
                body = GSON.toJson(route.apply(params(exchange))).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("uploads/vendor/") && Files.isRegularFile(uploads.resolve(path.substring(15)))) {
                body = Files.readAllBytes(uploads.resolve(path.substring(15)));
                type = "image/jpeg";
            } else if (path.startsWith("pages/") && db.getAsJsonObject("pages").has(path.substring(6))) {
                body = str(db.getAsJsonObject("pages"), path.substring(6)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
                body = GSON.toJson(reply(0, "Not found")).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The query, the form body and the text parts of a multipart body as one map, keys as sent.
     * A file part comes as NAME:filename and NAME:file, its bytes as ISO-8859-1 text.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (end < 0 || !name.find()) continue;
                String value = part.substring(end + 4, part.length() - 2);
                if (name.group(3) == null) {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    params.put(name.group(1) + ":filename", name.group(3));
                    params.put(name.group(1) + ":file", value);
                }
            }
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- replies and records

    static JsonObject reply(int status, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        return reply;
    }

    static String str(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String p(Map<String, String> params, String key) {
        return params.getOrDefault(key, "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    static long time(String stamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stamp).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(stamp, e);
        }
    }

    static String otp() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    /**
     * A seeded list under the key that the app's model reads (CountryCodes answers 0 for success,
     * as its caller reads it).
     */
    private static JsonObject list(int status, String key, String collection) {
        JsonObject reply = reply(status, "Success");
        reply.add(key, db.getAsJsonArray(collection));
        return reply;
    }

    /**
     * The vendor's own records of a collection under the key that the app's model reads; status
     * 0 when there are none.
     */
    private static JsonObject listOwned(String key, String collection, String vendorId) {
        JsonArray mine = owned(collection, vendorId);
        JsonObject reply = reply(mine.size() > 0 ? 1 : 0, mine.size() > 0 ? "Success" : "No records");
        reply.add(key, mine);
        return reply;
    }

    /**
     * One page (page index Offset, ten rows) of the records under the key that the app's model
     * reads; status 0 for an empty page, which ends the app's paging.
     */
    static JsonObject page(JsonArray all, Map<String, String> p, String key) {
        int first = Math.max(0, Integer.parseInt(p(p, "Offset").isEmpty() ? "0" : p(p, "Offset"))) * 10;
        JsonArray rows = new JsonArray();
        for (int i = first; i < Math.min(first + 10, all.size()); i++) rows.add(all.get(i));
        JsonObject reply = reply(rows.size() > 0 ? 1 : 0, rows.size() > 0 ? "Success" : "No records");
        reply.add(key, rows);
        return reply;
    }

    static JsonArray latestFirst(JsonArray records) {
        JsonArray reversed = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) reversed.add(records.get(i));
        return reversed;
    }

    /**
     * Keeps an uploaded file under a new name and gives that name.
     */
    static String save(Map<String, String> p, String part) {
        String name = System.nanoTime() + "_" + p(p, part + ":filename").replaceAll("[^A-Za-z0-9._-]", "");
        try {
            Files.write(uploads.resolve(name), p(p, part + ":file").getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return name;
    }

    static String nextId(JsonArray records, String key) {
        int max = 0;
        for (JsonElement e : records) {
            String id = str(e.getAsJsonObject(), key);
            if (!id.isEmpty()) max = Math.max(max, Integer.parseInt(id));
        }
        return String.valueOf(max + 1);
    }

    // ---- vendors

    /**
     * The vendor that signs in with this user name: an e-mail, or the country code and the mobile.
     */
    private static JsonObject vendorByLogin(String username) {
        for (JsonElement e : db.getAsJsonArray("vendors")) {
            JsonObject v = e.getAsJsonObject();
            if (username.contains("@") ? username.equalsIgnoreCase(str(v, "Email"))
                    : username.equals(str(v, "country_code") + str(v, "Mobile"))) return v;
        }
        return null;
    }

    /**
     * The reply with the vendor record as the app reads it: everything but the secrets.
     */
    private static JsonObject withVendor(JsonObject reply, JsonObject vendor) {
        JsonObject info = vendor.deepCopy();
        info.remove("password");
        info.remove("resetOtp");
        info.addProperty("ProfileImage", base + str(vendor, "ProfileImage"));
        info.addProperty("ProfileImageUrl", base + str(vendor, "ProfileImage"));
        reply.add("vendor_info", info);
        return reply;
    }

    /**
     * The vendor registered with this e-mail (when one is given) or this mobile, or null.
     */
    private static JsonObject registered(String email, String countryCode, String mobile) {
        JsonObject v = email.isEmpty() ? null : vendorByLogin(email);
        return v != null ? v : vendorByLogin(countryCode + mobile);
    }

    private static JsonObject login(Map<String, String> p) {
        JsonObject v = vendorByLogin(p(p, "username"));
        if (v == null || !p(p, "password").equals(str(v, "password"))) {
            return reply(0, "Invalid username or password");
        }
        return withVendor(reply(1, "Login successfully"), v);
    }

    /**
     * Sends (here: prints) an OTP for resetting the password and keeps it on the vendor.
     */
    private static JsonObject forgetPassword(Map<String, String> p) {
        JsonObject v = vendorByLogin(p(p, "username"));
        if (v == null) return reply(0, "User not registered");
        String otp = otp();
        v.addProperty("resetOtp", otp);
        System.out.println("OTP for " + p(p, "username") + ": " + otp);
        JsonObject reply = withVendor(reply(1, "OTP sent"), v);
        reply.addProperty("otp", otp);
        return reply;
    }

    /**
     * A vendor with a pending reset OTP names itself by its login id in old_password; otherwise
     * old_password must be the password of the vendor Id.
     */
    private static JsonObject changePassword(Map<String, String> p) {
        if (p(p, "new_password").isEmpty()) return reply(0, "Enter a new password");
        JsonObject v = vendorByLogin(p(p, "old_password"));
        if (v == null || str(v, "resetOtp").isEmpty()) {
            v = find("vendors", "Id", p(p, "Id"));
            if (v == null || !p(p, "old_password").equals(str(v, "password"))) {
                return reply(0, "Old password does not match");
            }
        }
        v.addProperty("password", p(p, "new_password"));
        v.remove("resetOtp");
        return reply(1, "Password changed successfully");
    }

    /**
     * An already registered vendor gets status 0 with its record (the Google sign-in path signs
     * it in with that); a new one an OTP, kept against its mobile and printed (no SMS here).
     */
    private static JsonObject verifyRegisterOtp(Map<String, String> p) {
        JsonObject v = registered(p(p, "email"), p(p, "country_code"), p(p, "mobile_no"));
        if (v != null) return withVendor(reply(0, "Mobile number or email already registered"), v);
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", p(p, "mobile_no"));
        sent.addProperty("email", p(p, "email"));
        sent.addProperty("OTP", otp());
        db.getAsJsonArray("otps").add(sent);
        System.out.println("OTP for " + p(p, "country_code") + p(p, "mobile_no") + ": " + str(sent, "OTP"));
        JsonObject reply = reply(1, "OTP sent");
        reply.addProperty("OTP", Integer.parseInt(str(sent, "OTP")));
        return reply;
    }

    private static JsonObject register(Map<String, String> p) {
        if (p(p, "mobile").isEmpty() && p(p, "email").isEmpty()) return reply(0, "Enter a mobile number or an e-mail");
        if (registered(p(p, "email"), p(p, "country-code"), p(p, "mobile")) != null) {
            return reply(0, "Mobile number or email already registered");
        }
        JsonArray vendors = db.getAsJsonArray("vendors");
        JsonObject v = new JsonObject();
        v.addProperty("Id", nextId(vendors, "Id"));
        String[][] fields = {{"FullName", "fullname"}, {"companyname", "companyname"}, {"vendorType", "vendor_type"},
                {"Email", "email"}, {"country_code", "country-code"}, {"Mobile", "mobile"}, {"Address", "address"},
                {"City", "city"}, {"State", "state"}, {"country", "country"}, {"Pincode", "pincode"}, {"gst", "gst"},
                {"Latitude", "latitude"}, {"Longitude", "longitude"}, {"password", "password"},
                {"referral_code", "referral_code"}, {"DeviceId", "DeviceId"}, {"DeviceToken", "DeviceToken"},
                {"DeviceType", "DeviceType"}};
        for (String[] f : fields) v.addProperty(f[0], p(p, f[1]));
        JsonObject defaults = db.getAsJsonObject("newVendor");
        for (String key : defaults.keySet()) v.add(key, defaults.get(key));
        v.addProperty("ValidTill", today(30));
        v.addProperty("CreatedOn", now());
        v.addProperty("pointsCreatedOn", now());
        vendors.add(v);
        own(str(v, "Id"));
        return withVendor(reply(1, "Registration successful"), v);
    }

    /**
     * Sets the vendor's balance, as the app computed it.
     */
    private static JsonObject updatePoints(Map<String, String> p) {
        JsonObject v = find("vendors", "Id", p(p, "userId"));
        if (v == null) return reply(0, "Vendor not found");
        v.addProperty("points", p(p, "points"));
        v.addProperty("nodactive", p(p, "nodactive"));
        v.addProperty("pointsCreatedOn", now());
        return withVendor(reply(1, "Points updated"), v);
    }

    /**
     * Adds a row to the vendor's ledger of credits and debits.
     */
    private static JsonObject addPoints(Map<String, String> p) {
        JsonObject v = find("vendors", "Id", p(p, "userId"));
        if (v == null) return reply(0, "Vendor not found");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"userId", "pointsCredited", "pointsDebited", "pointsDetail", "totalPoints"}) {
            row.addProperty(key, p(p, key));
        }
        row.addProperty("createdOn", now());
        db.getAsJsonArray("points").add(row);
        v.addProperty("points", p(p, "totalPoints"));
        return withVendor(reply(1, "Points saved"), v);
    }

    private static JsonObject points(Map<String, String> p) {
        JsonObject v = find("vendors", "Id", p(p, "userId"));
        if (v == null) return reply(0, "Vendor not found");
        JsonObject reply = reply(1, "Success");
        reply.addProperty("userpoints", str(v, "points"));
        reply.addProperty("pointscreatedon", str(v, "pointsCreatedOn"));
        reply.addProperty("nodactive", str(v, "nodactive"));
        reply.addProperty("ValidTill", str(v, "ValidTill"));
        reply.addProperty("packageType", str(v, "packageType"));
        return reply;
    }

    private static JsonObject updateProfile(Map<String, String> p) {
        JsonObject v = find("vendors", "Id", p(p, "user_id"));
        if (v == null) return reply(0, "Vendor not found");
        String[][] fields = {{"companyname", "companyname"}, {"FullName", "full_name"}, {"Email", "email"},
                {"Mobile", "mobile"}, {"Address", "address"}, {"gst", "gst"}, {"about", "about"},
                {"Latitude", "Latitude"}, {"Longitude", "Longitude"}, {"City", "city"}, {"State", "state"},
                {"Pincode", "pin_code"}};
        for (String[] f : fields) v.addProperty(f[0], p(p, f[1]));
        v.addProperty("vendorType", p(p, "vendorType").replace(" ", ""));
        return withVendor(reply(1, "Profile updated successfully"), v);
    }

    /**
     * Keeps the vendor's new picture and serves it back at the URL it answers with.
     */
    private static JsonObject updatePicture(Map<String, String> p) {
        JsonObject v = find("vendors", "Id", p(p, "user_id"));
        if (v == null || p(p, "profile_image:file").isEmpty()) return reply(0, "Profile pic not uploaded");
        v.addProperty("ProfileImage", "uploads/vendor/" + save(p, "profile_image"));
        JsonObject reply = reply(1, "Profile picture updated");
        reply.addProperty("profileImageUrl", base + str(v, "ProfileImage"));
        return reply;
    }

    private static JsonObject requestHelp(Map<String, String> p) {
        JsonObject request = new JsonObject();
        for (String key : new String[]{"UserId", "message", "Subject"}) request.addProperty(key, p(p, key));
        request.addProperty("createdOn", now());
        db.getAsJsonArray("helpRequests").add(request);
        return reply(1, "Your request has been sent to the help desk");
    }

    // ---- stock

    private static JsonObject brandModels(Map<String, String> p) {
        JsonArray brands = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("brandModels")) {
            if (str(e.getAsJsonObject(), "type").equals(p(p, "type"))) brands.add(e);
        }
        JsonObject filters = new JsonObject();
        filters.add("brands", brands);
        JsonObject reply = reply(brands.size() > 0 ? 1 : 0, brands.size() > 0 ? "Success" : "No brands");
        reply.add("filters", filters);
        return reply;
    }

    private static JsonObject subCategories(Map<String, String> p) {
        JsonArray results = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("subCategories")) {
            if (str(e.getAsJsonObject(), "mainCatId").equals(p(p, "mainCatId"))) results.add(e);
        }
        JsonObject reply = reply(results.size() > 0 ? 1 : 0, results.size() > 0 ? "Success" : "No categories");
        reply.add("results", results);
        return reply;
    }

    /**
     * Keeps the picture of a stock item about to be posted, for its preview.
     */
    private static JsonObject tempImage(Map<String, String> p) {
        if (p(p, "profile_image:file").isEmpty()) return reply(0, "Profile pic not uploaded");
        JsonObject reply = reply(1, "Image uploaded");
        reply.addProperty("profileImageUrl", base + "uploads/vendor/" + save(p, "profile_image"));
        return reply;
    }

    /**
     * Stores a stock item with its picture for the vendor: AddVendorStock (category 2) and
     * AddVendorStockCat1 (categories 1, 3 and 4) under the keys that the stock lists read. Its
     * pack (nod: "1" gold, "2" silver) sets how many days it stays listed.
     */
    private static JsonObject addStock(Map<String, String> p) {
        if (find("vendors", "Id", p(p, "user_id")) == null || p(p, "profile_image:file").isEmpty()) {
            return reply(0, "Stock pic not uploaded");
        }
        JsonArray stock = db.getAsJsonArray("stock");
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(stock, "id"));
        item.addProperty("vendorId", p(p, "user_id"));
        String[][] fields = {{"mainCat", "main_cat"}, {"productName", "name"}, {"pricePerPieces", "price"},
                {"type", "type"}, {"discount", "discount"}, {"nod", "nod"}, {"description", "description"},
                {"quantity", "quantity"}, {"brand", "brand"}, {"model", "model"}, {"color", "color"},
                {"yearmanufactur", "year"}, {"kmtravel", "km"}, {"vtype", "vtype"}};
        for (String[] f : fields) item.addProperty(f[0], p(p, f[1]));
        item.addProperty("numberofPieces", p(p, "main_cat").equals("3") ? p(p, "year") : p(p, "pieces"));
        item.addProperty("productImage", save(p, "profile_image"));
        item.addProperty("days", str(db.getAsJsonObject("packDays"), p(p, "nod")));
        item.addProperty("postedOn", now());
        stock.add(item);
        JsonObject reply = reply(1, "Stock added successfully");
        reply.addProperty("profileImageUrl", str(item, "productImage"));
        return reply;
    }

    /**
     * The vendor's items of a main category in one pack, newest first, with the whole hours each
     * has left at the same positions (negative once expired).
     */
    private static JsonObject stockList(Map<String, String> p, String pack) {
        JsonArray items = new JsonArray(), remains = new JsonArray();
        for (JsonElement e : owned("stock", p(p, "vendor_id"))) {
            JsonObject item = e.getAsJsonObject();
            if (!str(item, "nod").equals(pack) || !str(item, "mainCat").equals(p(p, "main_cat"))) continue;
            long left = time(str(item, "postedOn")) + Long.parseLong(str(item, "days")) * 86400000L - System.currentTimeMillis();
            JsonObject remain = new JsonObject();
            remain.addProperty("t_remain", String.valueOf(Math.floorDiv(left, 3600000L)));
            items.add(item);
            remains.add(remain);
        }
        JsonObject reply = reply(items.size() > 0 ? 1 : 0, items.size() > 0 ? "Success" : "No stock");
        reply.add("userClearStockViewer", latestFirst(items));
        reply.add("timeRemains", latestFirst(remains));
        return reply;
    }

    /**
     * Lists the vendor's item again for its pack's days from now.
     */
    private static JsonObject renewStock(Map<String, String> p) {
        JsonObject item = find("stock", "id", p(p, "prod_id"));
        if (item == null || !str(item, "vendorId").equals(p(p, "vendor_id"))) return reply(0, "Stock not found");
        item.addProperty("postedOn", now());
        JsonObject reply = stockList(p, str(item, "nod"));
        reply.addProperty("msg", "Stock renewed");
        return reply;
    }

    // ---- community

    /**
     * A question or comment as the lists show it: the poster's name and picture, the date, and
     * rowType 1 (a row with data).
     */
    private static JsonObject posted(Map<String, String> p, JsonArray into) {
        JsonObject vendor = find("vendors", "Id", p(p, "UserId"));
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId(into, "id"));
        post.addProperty("UserId", p(p, "UserId"));
        post.addProperty("fullName", p(p, "user_name"));
        post.addProperty("profileImage", base + (vendor == null ? "uploads/vendor/default.png" : str(vendor, "ProfileImage")));
        post.addProperty("rowType", 1);
        into.add(post);
        return post;
    }

    private static JsonObject addQuestion(Map<String, String> p) {
        if (find("vendors", "Id", p(p, "UserId")) == null) return reply(0, "Vendor not found");
        JsonObject question = posted(p, db.getAsJsonArray("questions"));
        question.addProperty("title", p(p, "Title"));
        question.addProperty("description", p(p, "description"));
        question.addProperty("createdOn", now());
        return reply(1, "Question added successfully");
    }

    private static JsonObject comments(Map<String, String> p, String collection) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(collection)) {
            if (str(e.getAsJsonObject(), "communityId").equals(p(p, "CommunityId"))) mine.add(e);
        }
        return page(mine, p, "commentList");
    }

    private static JsonObject addComment(Map<String, String> p, String collection) {
        JsonObject comment = posted(p, db.getAsJsonArray(collection));
        comment.addProperty("communityId", p(p, "CommunityId"));
        comment.addProperty("comment", p(p, "comment"));
        comment.addProperty("commentDate", now());
        return reply(1, "Comment added");
    }

    // ---- appointments: status 0 new, 1 accepted, 2 work started, 4 finished, 5 rejected

    /**
     * One page of the vendor's appointments whose status is one of these, the latest booking first,
     * each a row with data for the lists (the history reads the customer as userName).
     */
    private static JsonObject appointments(Map<String, String> p, String statuses, String key) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : owned("appointments", p(p, "VendorId"))) {
            JsonObject appointment = e.getAsJsonObject().deepCopy();
            if (!statuses.contains(str(appointment, "status"))) continue;
            appointment.remove("otp");
            appointment.addProperty("userName", str(appointment, "customerName"));
            appointment.addProperty("rowType", 1);
            mine.add(appointment);
        }
        mine.sort(Comparator.comparing((JsonObject a) -> str(a, "bookingDate") + str(a, "bookingTime")).reversed());
        return page(GSON.toJsonTree(mine).getAsJsonArray(), p, key);
    }

    private static JsonObject appointment(Map<String, String> p) {
        JsonObject appointment = find("appointments", "id", p(p, "AppointmentId"));
        return appointment != null && str(appointment, "vendorId").equals(p(p, "VendorId")) ? appointment : null;
    }

    /**
     * Moves the vendor's appointment to the next status, when its status is one of from.
     */
    private static JsonObject moveAppointment(Map<String, String> p, String from, String to, String done) {
        JsonObject appointment = appointment(p);
        if (appointment == null || !from.contains(str(appointment, "status"))) return reply(0, "This appointment cannot be changed now");
        appointment.addProperty("status", to);
        return reply(1, done);
    }

    /**
     * Work is finished with the OTP that the customer has.
     */
    private static JsonObject finishWork(Map<String, String> p) {
        JsonObject appointment = appointment(p);
        if (appointment != null && !p(p, "Otp").equals(str(appointment, "otp"))) return reply(0, "Wrong OTP: ask the customer for it again");
        return moveAppointment(p, "23", "4", "Work finished");
    }

    private static JsonObject deleteAppointment(Map<String, String> p) {
        JsonObject appointment = appointment(p);
        if (appointment == null || !"45".contains(str(appointment, "status"))) return reply(0, "Appointment not found");
        db.getAsJsonArray("appointments").remove(appointment);
        return reply(1, "Appointment deleted");
    }

    // ---- membership and payment

    private static JsonObject validateCoupon(Map<String, String> p) {
        JsonObject coupon = find("coupons", "code", p(p, "CouponCode").trim().toUpperCase());
        if (coupon == null) return reply(0, "Invalid coupon code");
        JsonObject reply = reply(1, "Coupon applied");
        reply.addProperty("couponDiscount", str(coupon, "discount"));
        return reply;
    }

    /**
     * Records a payment; a membership plan's (productinfo its package type) gives the vendor that
     * package for the plan's days from today.
     */
    private static JsonObject payment(Map<String, String> p) {
        JsonObject vendor = find("vendors", "Id", p(p, "vendor_id"));
        if (vendor == null) return reply(0, "Vendor not found");
        JsonObject record = new JsonObject();
        for (String key : new String[]{"vendor_id", "coupon_code", "productinfo", "amount", "txnid"}) record.addProperty(key, p(p, key));
        record.addProperty("createdOn", now());
        db.getAsJsonArray("payments").add(record);
        JsonObject plan = p(p, "productinfo").isEmpty() ? null : find("plans", "packageType", p(p, "productinfo"));
        if (plan != null) {
            vendor.addProperty("packageType", str(plan, "packageType"));
            vendor.addProperty("ValidTill", today(Integer.parseInt(str(plan, "validtill"))));
        }
        JsonObject reply = reply(1, plan != null ? "Your membership is now " + str(plan, "name") : "Payment received");
        reply.addProperty("ValidTill", str(vendor, "ValidTill"));
        return reply;
    }

    /**
     * The trade events of one type (national or international, in any case), each with the
     * absolute URL of its picture.
     */
    private static JsonObject tradeForum(Map<String, String> p) {
        JsonArray events = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("tradeForum")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            if (!str(event, "event_type").equalsIgnoreCase(p(p, "event_type"))) continue;
            event.addProperty("image", base + str(event, "image"));
            events.add(event);
        }
        JsonObject reply = reply(events.size() > 0 ? 1 : 0, events.size() > 0 ? "Success" : "No events");
        reply.add("tradeForm", events);
        return reply;
    }

    // ---- chat

    /**
     * The seeded customers, and any other that the vendor has written to.
     */
    private static JsonObject chatUsers(Map<String, String> p) {
        JsonArray users = db.getAsJsonArray("customers").deepCopy();
        for (JsonElement e : db.getAsJsonArray("chats")) {
            String other = str(e.getAsJsonObject(), "chatWith");
            if (str(e.getAsJsonObject(), "userId").equals(p(p, "vendorId")) && find("customers", "id", other) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("id", other);
                user.addProperty("username", other);
                users.add(user);
            }
        }
        JsonObject reply = reply(1, "Success");
        reply.add("chat_users", users);
        return reply;
    }

    /**
     * The messages between the vendor (userId) and the customer (chatWith), oldest first.
     */
    private static JsonObject conversation(Map<String, String> p) {
        JsonArray messages = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("chats")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "userId").equals(p(p, "userId")) && str(m, "chatWith").equals(p(p, "chatWith"))
                    || str(m, "userId").equals(p(p, "chatWith")) && str(m, "chatWith").equals(p(p, "userId"))) messages.add(m);
        }
        JsonObject reply = reply(1, "Success");
        reply.add("chat_info", messages);
        return reply;
    }

    private static JsonObject sendMessage(Map<String, String> p) {
        JsonArray chats = db.getAsJsonArray("chats");
        JsonObject message = new JsonObject();
        message.addProperty("Id", nextId(chats, "Id"));
        for (String key : new String[]{"userId", "chatWith", "message"}) message.addProperty(key, p(p, key));
        message.addProperty("messageTime", p(p, "messageDateTime"));
        message.addProperty("messageCreatedOn", now());
        chats.add(message);
        return conversation(p);
    }
}
