// Stands for the endpoints of the app's REST servers (its Retrofit interfaces), one handler each, working on State.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;

import static stubserver.State.arr;
import static stubserver.State.byId;
import static stubserver.State.num;
import static stubserver.State.obj;
import static stubserver.State.str;

/**
 * Maps HTTP methods and path patterns to handler methods, marking each with AUTH or OPEN, and
 * answers them from a shared State and its JSON seed. The handlers read and change the same
 * objects across calls: accounts, registrations, devices, calendar claims, stamp coupons and
 * employee cards. Changes from one call, such as spent vouchers, claimed days, used stamps or a
 * newly created account, are therefore visible to later calls. Failures are thrown as Fail,
 * carrying a status and a message. Registration needs its calls in order: submitting sets step 1
 * and confirming the e-mail sets step 2. Creating or registering a card, which refuses any step
 * below 2, sets step 3. Personal data then adds a login-ready account and sets step 4.
 */
final class Api {

    static final String API = "api.loyalty.example/v2/";
    static final String REG = API + "registrations/";
    static final String PUSH = "notifications.example/api/v1/";
    static final String PRODUCTS = "products.loyalty.example/api/";
    static final String PROMO = "promotions.loyalty.example/api/";
    static final boolean AUTH = true, OPEN = false;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final State st;
    private final JsonObject seed;

    private Api(State st) { this.st = st; this.seed = st.seed; }

    static void register(StubServer s, State st) {
        Api a = new Api(st);
        // files, connectivity probe, stub controls
        s.on("GET", "www.google.com", OPEN, c -> new Reply(200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
        s.on("GET", "img/**", OPEN, c -> new Reply(200, "image/png", StubServer.png(c.path)));
        s.on("GET", "files/**", OPEN, c -> new Reply(200, "application/pdf", StubServer.pdf(c.path)));
        s.on("GET", "_stub/confirm-email", OPEN, a::confirmEmail);
        s.on("POST", "_stub/expire-tokens", OPEN, c -> { st.expireTokens(); return null; });

        // LoginApi, DeviceApi, ConfigApi, app-wide values
        s.on("POST", API + "login", OPEN, a::login);
        s.on("GET", API + "devices/uuid", OPEN, c -> a.o("device_uuid", java.util.UUID.randomUUID().toString()));
        s.on("GET", API + "applicationVersion/android", OPEN, c -> a.seed.get("appVersion"));
        s.on("GET", API + "app_settings/feature_settings", OPEN, c -> a.o("uri", "{base}/" + API + "app_settings/config"));
        s.on("GET", API + "app_settings/config", OPEN, c -> a.seed.get("config"));
        s.on("GET", API + "banners", OPEN, c -> a.seed.get("banners"));
        s.on("GET", API + "resetPassword", OPEN, a::resetPassword);

        // ClubcardApi: account
        s.on("GET", API + "me", AUTH, a::me);
        s.on("GET", API + "homepage", AUTH, a::homepage);
        s.on("GET", API + "profile", AUTH, a::profile);
        s.on("PUT", API + "profile", AUTH, a::updateProfile);
        s.on("GET", API + "preferences", AUTH, c -> obj(c.account, "preferences"));
        s.on("PUT", API + "preferences/contact_preferences", AUTH, a::contactPreferences);
        s.on("PUT", API + "preferences/marketing_consent", AUTH, a::marketingConsent);
        s.on("POST", "v2/registrations/mca/activate", OPEN, a::activateMca);
        s.on("POST", REG + "mca/activate", OPEN, a::activateMca);
        s.on("PUT", API + "devices/spent_time", AUTH, c -> { st.deviceSpentTime += a.spent(c); return null; });
        s.on("POST", API + "feedback", AUTH, a::feedback);

        // ClubcardApi: benefits
        s.on("GET", API + "vouchers", AUTH, a::vouchers);
        s.on("GET", API + "mobile/check", AUTH, a::checkMobile);
        s.on("POST", API + "mobile/charge", AUTH, a::chargeMobile);
        s.on("POST", API + "coupons", AUTH, a::coupons);
        s.on("GET", API + "points", AUTH, a::points);
        s.on("GET", API + "points/detail", AUTH, a::pointsDetail);
        s.on("GET", API + "estatement", AUTH, c -> a.o("clubcard", str(c.account, "clubcard"), "data", arr(c.account, "statements")));
        s.on("GET", API + "bcm", AUTH, a::bcm);

        // ClubcardApi: employee discount cards
        s.on("POST", API + "ed_card", AUTH, a::connectEdCard);
        s.on("DELETE", API + "ed_card", AUTH, a::disconnectEdCard);
        s.on("GET", API + "ed_card", AUTH, a::edCard);
        s.on("GET", API + "ed_cards", AUTH, a::edCards);

        // ClubcardApi: notifications
        s.on("GET", API + "notifications", AUTH, a::notifications);
        s.on("GET", API + "notifications/{id}/status/read", AUTH, a::markRead);
        s.on("DELETE", API + "notifications/{id}", AUTH, a::deleteNotification);
        s.on("PUT", API + "notifications/{id}/spent_time", AUTH, a::notificationSpentTime);

        // ClubcardApi: campaigns, calendar, QR
        s.on("GET", API + "promo_events/all/campaigns", AUTH, a::campaigns);
        s.on("GET", API + "promo_events/calendar/campaigns", AUTH, a::calendarCampaigns);
        s.on("GET", API + "calendar/campaigns/{id}/days", AUTH, a::calendarDays);
        s.on("GET", API + "calendar/campaigns/{id}/barcodes", AUTH, a::calendarBarcodes);
        s.on("POST", API + "calendar/campaigns/{campaignId}/{dayId}/claim", AUTH, a::claimDay);
        s.on("GET", API + "qr/campaigns", AUTH, a::qrCampaigns);
        s.on("GET", API + "qr/campaigns/{id}/me", AUTH, a::qrCoupons);
        s.on("PUT", API + "qr/campaigns/{id}/me", AUTH, a::qrRegister);

        // DratetecApi (stamp campaigns)
        s.on("GET", API + "dratetec", AUTH, a::dratetecInfo);
        s.on("GET", API + "dratetec/coupons", AUTH, c -> arr(c.account, "_dratetecCoupons"));
        s.on("GET", API + "dratetec/campaigns/{id}/bonus_products", AUTH, a::bonusProducts);
        s.on("POST", API + "dratetec/campaigns/{id}/tac", AUTH, a::joinStampCampaign);
        s.on("GET", API + "dratetec/campaigns/{id}/steps", AUTH, c -> arr(a.stampCampaign(c.intParam("id")), "steps"));
        s.on("GET", API + "dratetec/campaigns/{id}/products", AUTH, a::stampProducts);
        s.on("POST", API + "dratetec/campaigns/{id}/products/{productId}/redeem", AUTH, a::redeemProduct);

        // RegistrationApi
        s.on("POST", API + "registrations", OPEN, a::submitRegistration);
        s.on("POST", REG + "mca/check", OPEN, a::checkMca);
        s.on("POST", REG + "mca/remote-status", OPEN, a::mcaRemoteStatus);
        s.on("POST", REG + "ighs/check", OPEN, a::ighsCheck);
        s.on("GET", REG + "clubcard/skeleton", OPEN, a::skeleton);
        s.on("POST", REG + "personal_data", OPEN, c -> a.personalData(c, false));
        s.on("POST", REG + "short_personal_data", OPEN, c -> a.personalData(c, true));
        s.on("GET", REG + "status", OPEN, a::registrationStatus);
        s.on("GET", REG + "activation_email", OPEN, a::activationEmail);
        s.on("GET", REG + "clubcard", OPEN, a::createClubcard);
        s.on("GET", REG + "clubcard/status", OPEN, a::clubcardStatus);
        s.on("POST", REG + "clubcard", OPEN, a::registerClubcard);
        s.on("GET", REG + "clubcard/format", OPEN, c -> { a.checkFormat(c.q("number")); return null; });

        // FcmInterface
        s.on("PUT", PUSH + "devices", OPEN, a::registerDevice);
        s.on("POST", PUSH + "devices/{uuid}/attach_tags", OPEN, c -> a.tags(c, true));
        s.on("POST", PUSH + "devices/{uuid}/detach_tags", OPEN, c -> a.tags(c, false));

        // OAuthApi
        s.on("POST", PRODUCTS + "oauth/token", OPEN, a::productsToken);

        // ShopApi
        s.on("GET", PROMO + "Api/stores", OPEN, a::stores);
        s.on("GET", PROMO + "Api/ghs_bitnet/tallerio", OPEN, c -> a.o("tallerio", a.seed.get("leaflets")));
        s.on("GET", PROMO + "Api/products", OPEN, a::products);
        s.on("GET", PROMO + "Api/categorylist", OPEN, a::categories);
    }

    // ---- helpers ----

    /** An object from key/value pairs. */
    JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], tree(kv[i + 1]));
        return r;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Number n) return new JsonPrimitive(n);
        return new JsonPrimitive(v.toString());
    }

    static String nowServer() { return State.SERVER_TIME.format(State.now()); }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static BigDecimal dec(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal();
    }

    int spent(Call c) {
        JsonElement e = c.obj().get("spent_time");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    JsonObject campaign(int id) {
        JsonObject c = byId(arr(seed, "campaigns"), "id", String.valueOf(id));
        if (c == null) throw new Fail(404, "campaign_not_found");
        return c;
    }

    JsonObject stampCampaign(int id) {
        JsonObject c = byId(arr(seed, "campaigns"), "id", String.valueOf(id));
        if (c == null || !"dratetec".equals(str(c, "type"))) throw new Fail(404, "Dratetec not found.");
        return c;
    }

    String ean13(String prefix12) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (prefix12.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return prefix12 + (10 - sum % 10) % 10;
    }

    String newEan(String twoDigits) {
        String n = st.nextId("");
        return ean13(twoDigits + "0".repeat(10 - n.length()) + n);
    }

    // ---- login, account ----

    /** LoginApi.login: e-mail (or, without one, the card number) and password against the seeded accounts. */
    Object login(Call c) {
        String email = c.str("email"), password = c.str("password"), card = c.str("clubcardNumber");
        JsonObject acc = blank(email) ? st.findAccountByCard(card) : st.findAccount(email);
        if (acc == null || password == null || !password.equals(str(acc, "password"))) throw new Fail(401, "incorrect_login");
        if (!blank(card) && !card.trim().equals(str(acc, "clubcard"))) throw new Fail(403, "clubcard_does_not_match");
        String status = String.valueOf(str(acc, "status"));
        switch (status) {
            case "blocked" -> throw new Fail(403, "blocked_account");
            case "locked" -> throw new Fail(403, "locked_account");
            case "banned" -> throw new Fail(403, "Customer Has been Banned in MCA");
            case "left" -> throw new Fail(409, "Customer Has Left MCA");
            case "unfinished" -> throw new Fail(412, "unfinished_registration");
            case "older" -> throw new Fail(412, "older_registration", st.issueToken(acc));
            default -> { }
        }
        acc.addProperty("loginCount", num(acc, "loginCount", 0) + 1);
        acc.addProperty("loginCountMonthly", num(acc, "loginCountMonthly", 0) + 1);
        acc.addProperty("lastLogin", State.ISO.format(State.now()));
        return o("accessToken", st.issueToken(acc), "message", null);
    }

    Object resetPassword(Call c) {
        String email = c.q("email");
        if (blank(email)) throw new Fail(400, "missing_email");
        st.passwordResets.add(email);
        return null;
    }

    Object me(Call c) {
        JsonObject a = c.account;
        JsonObject meta = new JsonObject();
        JsonArray statements = arr(a, "statements");
        JsonObject last = statements.isEmpty() ? new JsonObject() : obj(statements.get(statements.size() - 1).getAsJsonObject(), "data");
        for (String k : new String[]{"bonus_points", "total_points", "normal_points", "reward_amount", "partner_points", "product_points",
                "welcome_points", "convertedpoints", "partner_points1", "partner_points2", "partner_points3", "partner_points4", "partner_points5",
                "partner_points6", "partner_points7", "partner_points8", "partner_points9", "partner_points10", "remaining_points",
                "pfs_normal_points", "brought_forward_points"}) {
            String v = str(last, k);
            meta.addProperty(k, v != null ? v : "0");
        }
        String lastLogin = str(a, "lastLogin") != null ? str(a, "lastLogin") : State.ISO.format(State.now());
        return o("internal_id", num(a, "internalId", 0), "number", str(a, "clubcard"), "customer_id", a.get("customerId"),
                "employee_id", a.get("employeeId"), "is_developer", a.has("isDeveloper") && a.get("isDeveloper").getAsBoolean(),
                "dratetec", arr(a, "dratetec"), "dratetec_meta", meta,
                "statistics", o("login", o("first_login_at", str(a, "firstLogin") != null ? str(a, "firstLogin") : lastLogin,
                        "last_login_at", lastLogin, "login_count", num(a, "loginCount", 0), "login_count_monthly", num(a, "loginCountMonthly", 0))));
    }

    Object homepage(Call c) {
        JsonObject p = obj(c.account, "profile");
        String name = (String.valueOf(str(p, "firstName")) + " " + String.valueOf(str(p, "lastName"))).replace("null", "").trim();
        return o("userName", name, "points", currentPoints(c.account).toPlainString());
    }

    private static final String[] PROFILE_KEYS = {"firstName", "middleName", "lastName", "addressLine1", "addressLine2", "addressLine4",
            "addressLine5", "postCode", "email", "mobilePhone", "homePhone", "minYearOfBirth", "maxYearOfBirth", "selectedDayOfBirth",
            "selectedMonthOfBirth", "selectedYearOfBirth", "contactForm"};

    Object profile(Call c) {
        String card = c.q("clubcard");
        if (!blank(card) && !card.equals(str(c.account, "clubcard"))) throw new Fail(403, "clubcard_does_not_match");
        JsonObject p = obj(c.account, "profile");
        JsonObject out = new JsonObject();
        out.addProperty("roomId", 0);
        for (String k : PROFILE_KEYS) out.add(k, p.has(k) ? p.get(k) : new JsonPrimitive(""));
        out.addProperty("isMale", p.has("isMale") && p.get("isMale").getAsBoolean());
        out.addProperty("marketingPrefs", p.has("marketingPrefs") && p.get("marketingPrefs").getAsBoolean());
        return out;
    }

    /** PUT profile: ProfileRequestBody fields (birth date as dayOfBirth/monthOfBirth/yearOfBirth). */
    Object updateProfile(Call c) {
        JsonObject p = obj(c.account, "profile"), b = c.obj();
        String[][] map = {{"firstName", "firstName"}, {"middleName", "middleName"}, {"lastName", "lastName"}, {"isMale", "isMale"},
                {"email", "email"}, {"mobilePhone", "mobilePhone"}, {"homePhone", "homePhone"}, {"postCode", "postCode"},
                {"addressLine1", "addressLine1"}, {"addressLine2", "addressLine2"}, {"addressLine4", "addressLine4"},
                {"addressLine5", "addressLine5"}, {"dayOfBirth", "selectedDayOfBirth"}, {"monthOfBirth", "selectedMonthOfBirth"},
                {"yearOfBirth", "selectedYearOfBirth"}};
        for (String[] m : map) {
            if (b.has(m[0]) && !b.get(m[0]).isJsonNull()) p.add(m[1], b.get(m[0]));
        }
        if (b.has("email") && !b.get("email").isJsonNull()) obj(c.account, "preferences").add("email", b.get("email"));
        if (b.has("mobilePhone") && !b.get("mobilePhone").isJsonNull()) obj(c.account, "preferences").add("mobilePhone", b.get("mobilePhone"));
        return profile(c);
    }

    Object contactPreferences(Call c) {
        JsonObject prefs = obj(c.account, "preferences");
        String method = c.str("method"), email = c.str("email");
        if (blank(method)) throw new Fail(400, "missing_method");
        prefs.addProperty("contactForm", method);
        obj(c.account, "profile").addProperty("contactForm", method);
        if (!blank(email)) prefs.addProperty("email", email);
        return null;
    }

    /** The body has one boolean, the consent to offers and information. */
    Object marketingConsent(Call c) {
        for (Map.Entry<String, JsonElement> e : c.obj().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) {
                obj(c.account, "profile").addProperty("marketingPrefs", e.getValue().getAsBoolean());
                return null;
            }
        }
        throw new Fail(400, "missing_consent");
    }

    /** ClubcardApi.activateMca: an older registration confirms its surname (and birth date when it has one). */
    Object activateMca(Call c) {
        JsonObject acc = st.findAccount(c.str("email"));
        if (acc == null || !String.valueOf(c.str("password")).equals(str(acc, "password"))
                || (!blank(c.str("clubcard_number")) && !c.str("clubcard_number").equals(str(acc, "clubcard")))
                || !String.valueOf(c.str("last_name")).trim().equalsIgnoreCase(String.valueOf(str(obj(acc, "profile"), "lastName")))
                || (birthDate(obj(acc, "profile")) != null && !String.valueOf(c.str("birthdate")).startsWith(birthDate(obj(acc, "profile"))))) {
            throw new Fail(422, "wrong_data");
        }
        acc.addProperty("status", "active");
        acc.addProperty("mcaStatus", "activated");
        return null;
    }

    /** The profile's birth date as yyyy-MM-dd, null when it has none. */
    static String birthDate(JsonObject profile) {
        if (blank(str(profile, "selectedYearOfBirth"))) return null;
        return String.format("%04d-%02d-%02d", Integer.parseInt(str(profile, "selectedYearOfBirth")),
                Integer.parseInt(str(profile, "selectedMonthOfBirth")), Integer.parseInt(str(profile, "selectedDayOfBirth")));
    }

    Object feedback(Call c) {
        if (blank(c.str("body"))) throw new Fail(422, "empty_feedback");
        JsonObject f = c.obj().deepCopy();
        f.addProperty("_from", str(c.account, "email"));
        st.feedback.add(f);
        return null;
    }

    // ---- vouchers, coupons, points, statements, communications ----

    Object vouchers(Call c) {
        if (!str(c.account, "clubcard").equals(c.q("clubcard"))) throw new Fail(400, "clubcard_does_not_match");
        JsonArray list = arr(c.account, "vouchers");
        return o("vouchersIssuedInTwoYears", String.valueOf(num(c.account, "vouchersIssuedInTwoYears", list.size())),
                "vouchersUsed", String.valueOf(num(c.account, "vouchersUsed", 0)),
                "vouchersLeft", String.valueOf(list.size()), "vouchersList", list);
    }

    String checkedMsisdn(String msisdn) {
        // msisdn goes out unencoded (encoded = true), so a leading '+' arrives decoded as a space
        String m = msisdn == null ? "" : (msisdn.startsWith(" ") ? "+" : "") + msisdn.replace(" ", "").replace("%2B", "+");
        // an international number: 420/421 and the 9-digit national number without its trunk 0; the operator knows
        // no other, and answers 404 (which the app shows as an invalid mobile number)
        if (!m.matches("\\+?42[01][1-9]\\d{8}")) throw new Fail(404, "invalid_msisdn");
        return m;
    }

    Object checkMobile(Call c) {
        String m = checkedMsisdn(c.q("msisdn"));
        return o("msisdn", m, "message", "ok");
    }

    /** Charges (part of) a voucher to a phone; a voucher charged in full leaves the list. */
    Object chargeMobile(Call c) {
        String m = checkedMsisdn(c.str("msisdn"));
        JsonArray list = arr(c.account, "vouchers");
        JsonObject v = byId(list, "code", String.valueOf(c.str("voucher")));
        if (v == null) throw new Fail(404, "voucher_not_found");
        JsonElement amountEl = c.obj().get("amount");
        BigDecimal amount = amountEl == null || amountEl.isJsonNull() ? dec(v, "amount") : amountEl.getAsBigDecimal();
        BigDecimal left = dec(v, "amount");
        if (amount.signum() <= 0 || amount.compareTo(left) > 0) throw new Fail(400, "invalid_amount");
        left = left.subtract(amount).setScale(2, RoundingMode.HALF_UP);
        if (left.signum() == 0) {
            list.remove(v);
            c.account.addProperty("vouchersUsed", num(c.account, "vouchersUsed", 0) + 1);
        } else {
            v.addProperty("amount", left);
            v.addProperty("amount_o2", left);
            v.addProperty("value", left.toPlainString().replace('.', ',') + " €");
        }
        String id = st.nextId("T");
        JsonArray charges = arr(c.account, "_charges");
        charges.add(o("transaction", id, "msisdn", m, "voucher", str(v, "code"), "amount", amount));
        c.account.add("_charges", charges);
        return o("transaction", id);
    }

    /** POST coupons: the body lists the coupon ids the app already holds; the answer is the account's coupons. */
    Object coupons(Call c) {
        JsonArray list = arr(c.account, "coupons");
        int used = num(c.account, "couponsUsed", 0);
        return o("couponsIssued", String.valueOf(list.size() + used), "couponsUsed", String.valueOf(used),
                "couponsLeft", String.valueOf(list.size()), "couponsList", list, "baseUrl", "{base}/img/");
    }

    BigDecimal periodPoints(JsonObject period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement t : arr(period, "transactions")) sum = sum.add(dec(t.getAsJsonObject(), "pointsAcquired"));
        return sum;
    }

    BigDecimal currentPoints(JsonObject acc) {
        for (JsonElement p : arr(obj(acc, "points"), "periods")) {
            if ("current".equals(str(p.getAsJsonObject(), "status"))) return periodPoints(p.getAsJsonObject());
        }
        return BigDecimal.ZERO;
    }

    Object points(Call c) {
        JsonObject pts = obj(c.account, "points");
        JsonArray periods = new JsonArray();
        for (JsonElement e : arr(pts, "periods")) {
            JsonObject p = e.getAsJsonObject();
            periods.add(o("period", str(p, "period"), "periodId", str(p, "periodId"), "periodStart", str(p, "periodStart"),
                    "periodEnd", str(p, "periodEnd"), "status", str(p, "status"), "points", periodPoints(p)));
        }
        return o("pointsMessage", String.valueOf(str(pts, "pointsMessage")), "points", currentPoints(c.account).toPlainString(), "periodList", periods);
    }

    /** One period's transactions, narrowed to a card and/or a shop when asked. */
    Object pointsDetail(Call c) {
        JsonObject period = byId(arr(obj(c.account, "points"), "periods"), "periodId", String.valueOf(c.q("periodId")));
        if (period == null) throw new Fail(404, "period_not_found");
        String card = c.q("clubcardId"), shop = c.q("store");
        Set<String> cards = new LinkedHashSet<>(), shops = new LinkedHashSet<>();
        JsonArray txs = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : arr(period, "transactions")) {
            JsonObject t = e.getAsJsonObject();
            cards.add(str(t, "clubcardId"));
            shops.add(str(t, "shopName"));
            if ((blank(card) || card.equals(str(t, "clubcardId"))) && (blank(shop) || shop.equals(str(t, "shopName")))) {
                txs.add(t);
                sum = sum.add(dec(t, "pointsAcquired"));
            }
        }
        return o("periodId", str(period, "periodId"), "clubcardList", StubServer.GSON.toJsonTree(cards),
                "shopList", StubServer.GSON.toJsonTree(shops), "transactionList", txs, "points", sum);
    }

    Object bcm(Call c) {
        JsonArray out = new JsonArray();
        ZonedDateTime now = State.now();
        for (JsonElement e : arr(seed, "communications")) {
            String to = str(e.getAsJsonObject(), "valid_to");
            if (to == null || ZonedDateTime.parse(to).isAfter(now)) out.add(e);
        }
        return out;
    }

    // ---- employee discount cards ----

    Object connectEdCard(Call c) {
        String barcode = c.str("barcode");
        // a code that is no EAN-13 is refused as invalid data, a well-formed unknown one is not found
        if (barcode == null || !barcode.matches("\\d{13}") || !ean13(barcode.substring(0, 12)).equals(barcode)) {
            throw new Fail(422, "invalid_barcode");
        }
        JsonObject card = byId(arr(seed, "employeeCards"), "barcode", barcode);
        if (card == null) throw new Fail(404, "invalid_barcode");
        for (JsonElement a : arr(seed, "accounts")) {
            if (a != c.account && byId(arr(a.getAsJsonObject(), "_edCards"), "barcode", barcode) != null) throw new Fail(409, "already_connected");
        }
        JsonArray mine = arr(c.account, "_edCards");
        if (byId(mine, "barcode", barcode) == null) {
            mine.add(o("barcode", barcode, "id", Integer.parseInt(st.nextId("")), "addedAt", DAY.format(State.now())));
        }
        return o("message", "connected");
    }

    Object disconnectEdCard(Call c) {
        JsonArray mine = arr(c.account, "_edCards");
        JsonObject e = byId(mine, "barcode", String.valueOf(c.str("barcode")));
        if (e == null) throw new Fail(404, "not_connected");
        mine.remove(e);
        return null;
    }

    Object edCard(Call c) {
        String barcode = String.valueOf(c.q("barcode"));
        JsonObject conn = byId(arr(c.account, "_edCards"), "barcode", barcode);
        JsonObject card = byId(arr(seed, "employeeCards"), "barcode", barcode);
        if (conn == null || card == null) throw new Fail(404, "not_connected");
        BigDecimal remains = dec(card, "remains");
        return o("isAvailable", remains.signum() > 0, "isEanValid", ean13(barcode.substring(0, 12)).equals(barcode), "tpnb", str(card, "tpnb"), "limit", dec(card, "limit"),
                "remains", remains, "addedAt", str(conn, "addedAt"));
    }

    Object edCards(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(c.account, "_edCards")) out.add(o("barcode", str(e.getAsJsonObject(), "barcode"), "id", e.getAsJsonObject().get("id")));
        return out;
    }

    // ---- notifications ----

    /** With a timestamp only messages changed since then; the answer's timestamp is the server's now. */
    Object notifications(Call c) {
        long since = -1;
        try {
            if (!blank(c.q("timestamp"))) since = new BigDecimal(c.q("timestamp")).longValue();
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid_timestamp");
        }
        JsonArray all = arr(c.account, "notifications"), out = new JsonArray();
        for (JsonElement e : all) {
            if (num(e.getAsJsonObject(), "_updated", 0) >= since) out.add(e);
        }
        return o("data", out, "total", all.size(), "timestamp", State.now().toEpochSecond());
    }

    JsonObject notification(Call c) {
        JsonObject n = byId(arr(c.account, "notifications"), "id", c.param("id"));
        if (n == null) throw new Fail(404, "notification_not_found");
        return n;
    }

    Object markRead(Call c) {
        JsonObject n = notification(c);
        if (n.get("read_at") == null || n.get("read_at").isJsonNull()) n.addProperty("read_at", nowServer());
        n.addProperty("_updated", State.now().toEpochSecond());
        return null;
    }

    Object deleteNotification(Call c) {
        arr(c.account, "notifications").remove(notification(c));
        return null;
    }

    Object notificationSpentTime(Call c) {
        JsonObject n = notification(c);
        n.addProperty("_spent", num(n, "_spent", 0) + spent(c));
        return null;
    }

    // ---- campaigns ----

    private static final Set<String> CAMPAIGN_KEYS = Set.of("id", "type", "description", "message_box", "images", "terms_and_conditions",
            "competition_tac", "state", "pre_valid_from", "valid_from", "collectable_to", "valid_to", "visual", "post_valid_to",
            "coupons_total", "coupons_redeemed", "clubcard", "details");

    Object campaigns(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, "campaigns")) {
            JsonObject src = e.getAsJsonObject(), r = new JsonObject();
            for (String k : CAMPAIGN_KEYS) r.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
            int id = num(src, "id", 0);
            boolean running = "running".equals(str(src, "state"));
            if ("calendar".equals(str(src, "type"))) {
                JsonArray days = calendarDayList(c.account, src);
                boolean openable = false;
                int claimed = 0;
                for (JsonElement d : days) {
                    JsonObject day = d.getAsJsonObject();
                    if (day.get("barcode").isJsonNull()) openable |= "openable".equals(str(day, "state")); else claimed++;
                }
                r.addProperty("coupons_redeemed", claimed);
                r.add("clubcard", o("can_claim", running && openable, "can_redeem", claimed > 0));
            } else if ("dratetec".equals(str(src, "type"))) {
                int cheapest = Integer.MAX_VALUE;
                for (JsonElement p : arr(src, "products")) cheapest = Math.min(cheapest, num(p.getAsJsonObject(), "dratetec_count", 0));
                int redeemed = 0;
                for (JsonElement cp : arr(c.account, "_dratetecCoupons")) {
                    if (num(obj(cp.getAsJsonObject(), "product"), "campaign_id", 0) == id) redeemed++;
                }
                r.addProperty("coupons_redeemed", redeemed);
                r.add("clubcard", o("can_claim", running && !joined(c.account, id), "can_redeem", running && joined(c.account, id)
                        && num(c.account, "stamps", 0) >= cheapest));
            }
            out.add(r);
        }
        return out;
    }

    JsonObject calendarCampaign(int id) {
        JsonObject camp = campaign(id);
        if (!"calendar".equals(str(camp, "type"))) throw new Fail(404, "campaign_not_found");
        return camp;
    }

    LocalDate calendarFrom(JsonObject camp) {
        return st.loadedAt.toLocalDate().plusDays(num(obj(camp, "calendar"), "fromDays", 0));
    }

    Object calendarCampaigns(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, "campaigns")) {
            JsonObject s = e.getAsJsonObject();
            if (!"calendar".equals(str(s, "type"))) continue;
            JsonObject cal = obj(s, "calendar");
            String created = State.ISO.format(st.loadedAt.minusDays(30));
            out.add(o("calendar_days", num(cal, "days", 0), "calendar_from", DAY.format(calendarFrom(s)),
                    "collectable_to", s.get("collectable_to"), "country_id", 1, "created_at", created, "deleted_at", null,
                    "description", s.get("description"), "external_id", num(s, "id", 0), "external_key", num(s, "id", 0),
                    "id", num(s, "id", 0), "openable_next", num(cal, "openableNext", 0), "openable_previous", num(cal, "openablePrevious", 0),
                    "post_valid_to", s.get("post_valid_to"), "pre_valid_from", s.get("pre_valid_from"),
                    "terms_and_conditions", s.get("terms_and_conditions"), "updated_at", created, "valid_from", s.get("valid_from"),
                    "valid_to", s.get("valid_to"), "state", s.get("state")));
        }
        return out;
    }

    /** Days from the calendar's first day: past days stay openable for openablePrevious days, later ones are closed; future days are next. */
    JsonArray calendarDayList(JsonObject account, JsonObject camp) {
        JsonObject cal = obj(camp, "calendar");
        JsonObject claims = obj(obj(account, "_calendar"), str(camp, "id"));
        LocalDate from = calendarFrom(camp), today = State.now().toLocalDate();
        int prev = num(cal, "openablePrevious", 0), next = num(cal, "openableNext", 0);
        boolean running = "running".equals(str(camp, "state"));
        JsonArray rewards = arr(cal, "rewards"), days = new JsonArray();
        for (int i = 0; i < num(cal, "days", 0); i++) {
            LocalDate d = from.plusDays(i);
            long ago = today.toEpochDay() - d.toEpochDay();
            String state = !running ? "closed" : ago > prev ? "closed" : ago >= -next ? "openable" : "next";
            days.add(o("current", ago == 0, "day", DAY.format(d), "position", i,
                    "reward", rewards.size() > 0 ? calendarReward(camp, rewards.get(i % rewards.size()).getAsJsonObject(), i) : null,
                    "barcode", claims.has(String.valueOf(i)) ? claims.get(String.valueOf(i)) : null, "state", state));
        }
        return days;
    }

    /** A calendar reward in the shape CalendarDay/CalendarCouponRemote read (the seed gives description and image_uri). */
    JsonObject calendarReward(JsonObject camp, JsonObject seedReward, int position) {
        String created = State.SERVER_TIME.format(st.loadedAt.minusDays(30));
        int id = num(camp, "id", 0) * 100 + position + 1;
        return o("campaign_id", num(camp, "id", 0), "created_at", created, "deleted_at", null, "description", str(seedReward, "description"),
                "external_id", "R" + id, "external_key", id, "id", id, "image_uri", str(seedReward, "image_uri"), "updated_at", created);
    }

    Object calendarDays(Call c) {
        JsonObject camp = calendarCampaign(c.intParam("id"));
        JsonArray days = calendarDayList(c.account, camp);
        int claimed = 0, redeemed = 0;
        for (JsonElement d : days) {
            JsonElement b = d.getAsJsonObject().get("barcode");
            if (!b.isJsonNull()) {
                claimed++;
                if ("redeemed".equals(str(b.getAsJsonObject(), "status"))) redeemed++;
            }
        }
        return o("claimed_count", claimed, "count", days.size(), "days", days, "from", DAY.format(calendarFrom(camp)), "redeemed_count", redeemed);
    }

    Object calendarBarcodes(Call c) {
        JsonObject camp = calendarCampaign(c.intParam("id"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : obj(obj(c.account, "_calendar"), str(camp, "id")).entrySet()) out.add(e.getValue());
        return out;
    }

    /** Claims an openable day once; the coupon is valid for a week (server time format, as the app parses it). */
    Object claimDay(Call c) {
        JsonObject camp = calendarCampaign(c.intParam("campaignId"));
        int pos = c.intParam("dayId");
        JsonArray days = calendarDayList(c.account, camp);
        if (pos < 0 || pos >= days.size()) throw new Fail(404, "day_not_found");
        JsonObject day = days.get(pos).getAsJsonObject();
        if (!day.get("barcode").isJsonNull()) throw new Fail(409, "already_claimed");
        if (!"openable".equals(str(day, "state"))) throw new Fail(409, "day_not_openable");
        String ean = newEan("29");
        ZonedDateTime now = State.now();
        JsonObject coupon = o("claimed_at", State.SERVER_TIME.format(now), "expire_at", State.SERVER_TIME.format(now.plusDays(7)),
                "ean", ean, "position", pos, "redeemed_at", null, "reward", day.get("reward"), "reward_id", day.get("reward").isJsonObject() ? num(day.getAsJsonObject("reward"), "id", pos + 1) : pos + 1,
                "smart_barcode", "SB" + ean, "status", "claimed");
        obj(obj(c.account, "_calendar"), str(camp, "id")).add(String.valueOf(pos), coupon);
        return o("smart_barcode", "SB" + ean, "ean", ean);
    }

    Object qrCampaigns(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, "qrCampaigns")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.remove("rewards");
            out.add(r);
        }
        return out;
    }

    JsonObject qrCampaign(Call c) {
        JsonObject q = byId(arr(seed, "qrCampaigns"), "id", c.param("id"));
        if (q == null) throw new Fail(404, "campaign_not_found");
        return q;
    }

    Object qrCoupons(Call c) {
        JsonObject q = qrCampaign(c);
        JsonObject mine = obj(c.account, "_qr");
        // a user not (yet) registered to the campaign has no coupons there: 404, which the app reads as "needs registration"
        if (!mine.has(str(q, "id"))) throw new Fail(404, "user_not_registered");
        return mine.get(str(q, "id"));
    }

    /** Registers the user to the QR campaign (once) and hands out its coupons. */
    Object qrRegister(Call c) {
        JsonObject q = qrCampaign(c);
        JsonObject mine = obj(c.account, "_qr");
        if (mine.has(str(q, "id"))) return null;
        JsonArray barcodes = new JsonArray();
        String now = State.ISO.format(State.now());
        for (JsonElement r : arr(q, "rewards")) {
            String ean = newEan("28");
            barcodes.add(o("smart_barcode", "QR" + ean, "ean", ean, "status", "claimed", "claimed_at", now, "redeemed_at", null,
                    "expire_at", q.get("valid_to"), "reward", r, "valid_from", now));
        }
        mine.add(str(q, "id"), o("user_status", "registered", "barcodes", barcodes));
        return null;
    }

    // ---- stamp campaigns ----

    boolean joined(JsonObject account, int campaignId) {
        JsonObject conn = byId(arr(account, "dratetec"), "campaign_id", String.valueOf(campaignId));
        return conn != null && conn.get("approved").getAsBoolean();
    }

    Object dratetecInfo(Call c) {
        boolean connected = false;
        String terms = null;
        for (JsonElement e : arr(seed, "campaigns")) {
            JsonObject s = e.getAsJsonObject();
            if (!"dratetec".equals(str(s, "type"))) continue;
            if (terms == null) terms = str(s, "terms_and_conditions");
            connected |= "running".equals(str(s, "state")) && joined(c.account, num(s, "id", 0));
        }
        return o("count", num(c.account, "stamps", 0), "is_connected", connected, "ean", str(c.account, "clubcard"), "terms_and_conditions", terms);
    }

    Object joinStampCampaign(Call c) {
        int id = c.intParam("id");
        stampCampaign(id);
        JsonObject b = c.body().isJsonObject() ? c.obj() : new JsonObject();
        boolean approve = !b.has("approve") || b.get("approve").isJsonNull() || b.get("approve").getAsBoolean();
        boolean competition = b.has("competition_approval") && !b.get("competition_approval").isJsonNull() && b.get("competition_approval").getAsBoolean();
        JsonArray conns = arr(c.account, "dratetec");
        JsonObject conn = byId(conns, "campaign_id", String.valueOf(id));
        if (conn == null) {
            conn = new JsonObject();
            conn.addProperty("campaign_id", id);
            conns.add(conn);
            c.account.add("dratetec", conns);
        }
        conn.addProperty("approved", approve);
        conn.addProperty("competition_approved", competition);
        return null;
    }

    int redeemedTotal(int productId) {
        int n = 0;
        for (JsonElement a : arr(seed, "accounts")) {
            for (JsonElement cp : arr(a.getAsJsonObject(), "_dratetecCoupons")) {
                if (num(obj(cp.getAsJsonObject(), "product"), "id", -1) == productId) n++;
            }
        }
        return n;
    }

    JsonObject productView(JsonObject account, JsonObject campaign, JsonObject p) {
        int id = num(p, "id", 0), total = num(p, "total", 0), mine = 0;
        for (JsonElement cp : arr(account, "_dratetecCoupons")) {
            if (num(obj(cp.getAsJsonObject(), "product"), "id", -1) == id) mine++;
        }
        JsonObject r = p.deepCopy();
        r.remove("total");
        r.addProperty("campaign_id", num(campaign, "id", 0));
        r.addProperty("redeemed", mine);
        r.add("rewards", o("left", Math.max(0, total - redeemedTotal(id)), "redeemed", mine, "total", total));
        return r;
    }

    Object bonusProducts(Call c) {
        JsonObject camp = stampCampaign(c.intParam("id"));
        JsonArray out = new JsonArray();
        for (JsonElement p : arr(camp, "bonusProducts")) {
            JsonObject r = p.getAsJsonObject().deepCopy();
            r.addProperty("campaign_id", num(camp, "id", 0));
            out.add(r);
        }
        return out;
    }

    Object stampProducts(Call c) {
        JsonObject camp = stampCampaign(c.intParam("id"));
        JsonArray out = new JsonArray();
        for (JsonElement p : arr(camp, "products")) out.add(productView(c.account, camp, p.getAsJsonObject()));
        return out;
    }

    /** Spends the product's stamps for a coupon; the answer carries the coupon's EAN and the stamps left. */
    Object redeemProduct(Call c) {
        int id = c.intParam("id");
        JsonObject camp = stampCampaign(id);
        JsonObject p = byId(arr(camp, "products"), "id", c.param("productId"));
        if (p == null) throw new Fail(404, "Dratetec not found.");
        if (!joined(c.account, id)) throw new Fail(403, "not_connected");
        if (num(p, "total", 0) - redeemedTotal(num(p, "id", 0)) <= 0) throw new Fail(404, "There is no available coupon.");
        int stamps = num(c.account, "stamps", 0), cost = num(p, "dratetec_count", 0);
        if (stamps < cost) throw new Fail(400, "not_enough_stamps");
        c.account.addProperty("stamps", stamps - cost);
        String ean = newEan("27");
        JsonObject coupon = o("ean", ean, "id", Integer.parseInt(st.nextId("")), "product", productView(c.account, camp, p));
        arr(c.account, "_dratetecCoupons").add(coupon);
        coupon.add("product", productView(c.account, camp, p));
        return o("ean", ean, "teltafen_count", stamps - cost);
    }

    // ---- registration ----

    JsonObject registration(String email, boolean required) {
        JsonElement r = email == null ? null : st.registrations.get(email.trim().toLowerCase());
        if (r == null && required) throw new Fail(404, "registration_not_found");
        return r == null ? null : r.getAsJsonObject();
    }

    Object submitRegistration(Call c) {
        String email = c.str("email"), password = c.str("password");
        if (blank(email) || !email.contains("@") || blank(password)) throw new Fail(422, "invalid_data");
        if (st.findAccount(email) != null || registration(email, false) != null) throw new Fail(422, "email_in_use");
        st.registrations.add(email.trim().toLowerCase(), o("email", email.trim(), "password", password, "step", 1, "clubcard", null));
        return null;
    }

    Object confirmEmail(Call c) {
        JsonObject r = registration(c.q("email"), true);
        if (num(r, "step", 0) < 2) r.addProperty("step", 2);
        return o("email", str(r, "email"), "step", num(r, "step", 0));
    }

    Object activationEmail(Call c) {
        JsonObject r = registration(c.q("email"), true);
        r.addProperty("_link", "{base}/_stub/confirm-email?email=" + str(r, "email"));
        return null;
    }

    Object registrationStatus(Call c) {
        String email = c.q("email");
        JsonObject r = registration(email, false);
        int step = r != null ? num(r, "step", 0) : st.findAccount(email) != null ? 4 : 0;
        return o("step", String.valueOf(step));
    }

    Object ighsCheck(Call c) {
        JsonObject acc = st.findAccount(c.str("email"));
        String status;
        if (acc == null) status = "new";
        else if ("blocked".equals(str(acc, "status"))) status = "blocked";
        else if (!String.valueOf(c.str("password")).equals(str(acc, "password"))) status = "wrong_password";
        else status = "active";
        return o("status", status);
    }

    Object mcaRemoteStatus(Call c) {
        JsonObject acc = st.findAccount(c.str("email"));
        if (acc == null) return o("status", "eligible");
        if (!String.valueOf(c.str("password")).equals(str(acc, "password"))) throw new Fail(401, "incorrect_login");
        String mca = str(acc, "mcaStatus");
        return o("status", mca != null ? mca : "activated");
    }

    Object checkMca(Call c) {
        String email = c.str("email");
        if (st.findAccount(email) != null) throw new Fail(409, "already_registered");
        JsonObject r = registration(email, true);
        if (!String.valueOf(c.str("password")).equals(str(r, "password"))) throw new Fail(401, "incorrect_login");
        if (num(r, "step", 0) < 2) throw new Fail(412, "email_not_confirmed");
        return o("checkPassed", true);
    }

    void checkFormat(String number) {
        if (number == null || !number.matches("\\d{18}")) throw new Fail(422, "invalid_format");
    }

    boolean cardInUse(String number) {
        if (st.findAccountByCard(number) != null) return true;
        for (Map.Entry<String, JsonElement> e : st.registrations.entrySet()) {
            if (number.equals(str(e.getValue().getAsJsonObject(), "clubcard"))) return true;
        }
        return false;
    }

    /** GET clubcard?email=: the registration's card, a new one when it has none. */
    Object createClubcard(Call c) {
        JsonObject r = registration(c.q("email"), true);
        // a card is created or linked only once the e-mail is confirmed (step 2)
        if (num(r, "step", 0) < 2) throw new Fail(412, "email_not_confirmed");
        if (str(r, "clubcard") == null) {
            String card;
            // clubcard numbers are 18 digits (the app's regexp_clubcard_format, scanned as CODE_128)
            do { card = "9800000" + newEan("98").substring(2); } while (cardInUse(card));
            r.addProperty("clubcard", card);
            r.addProperty("_newCard", true);
        }
        if (num(r, "step", 0) < 3) r.addProperty("step", 3);
        return o("clubcard_number", str(r, "clubcard"));
    }

    Object clubcardStatus(Call c) {
        String n = c.q("number");
        String status = n == null || !n.matches("\\d{18}") ? "ERROR_INVALID_CC_NUMBER_FORMAT"
                // an account whose registration is not finished yet is still being set up
                : st.findAccountByCard(n) != null && "unfinished".equals(str(st.findAccountByCard(n), "status")) ? "CARD_NOT_REGISTERED_NGC_IN_PROGRESS"
                : st.findAccountByCard(n) != null ? "CARD_ALREADY_REGISTERED"
                : byId(arr(seed, "knownCards"), "number", n) != null ? "CARD_REGISTERED_CC_REGISTERED" : "ERROR_CC_NUMBER_NOT_FOUND";
        return o("status", status);
    }

    Object registerClubcard(Call c) {
        JsonObject r = registration(c.str("email"), true);
        if (num(r, "step", 0) < 2) throw new Fail(412, "email_not_confirmed");
        String n = c.str("number");
        checkFormat(n);
        if (cardInUse(n) && !n.equals(str(r, "clubcard"))) throw new Fail(409, "card_already_registered");
        r.addProperty("clubcard", n);
        if (num(r, "step", 0) < 3) r.addProperty("step", 3);
        return null;
    }

    /** A card that the seed knows (an existing holder) needs only the short form; any other is a skeleton. */
    Object skeleton(Call c) {
        String n = c.q("number");
        checkFormat(n);
        return o("isSkeleton", byId(arr(seed, "knownCards"), "number", n) == null);
    }

    /** Personal data (full or short form) ends the registration: the account is created and can log in. */
    Object personalData(Call c, boolean shortForm) {
        JsonObject b = c.obj();
        JsonObject r = registration(str(b, "email"), true);
        if (blank(str(b, "last_name")) || (shortForm && blank(str(b, "birthdate")))) throw new Fail(422, "invalid_data");
        if (num(r, "step", 0) < 2) throw new Fail(412, "email_not_confirmed");
        String card = str(b, "clubcard_number") != null ? str(b, "clubcard_number") : str(r, "clubcard");
        if (card == null) throw new Fail(412, "clubcard_missing");
        // the short form proves the holder of a known card: the surname and birth date must be the holder's
        JsonObject holder = shortForm ? byId(arr(seed, "knownCards"), "number", card) : null;
        if (holder != null && (!str(b, "last_name").trim().equalsIgnoreCase(str(holder, "lastName"))
                || !str(b, "birthdate").startsWith(str(holder, "birthDate")))) throw new Fail(422, "wrong_data");
        if (st.findAccountByCard(card) != null) throw new Fail(422, "card_already_registered");
        String birth = str(b, "birthdate");
        String[] ymd = birth != null && birth.matches("\\d{4}-\\d{2}-\\d{2}.*") ? birth.substring(0, 10).split("-") : new String[]{"", "", ""};
        JsonObject profile = o("firstName", str(b, "first_name") != null ? str(b, "first_name") : "", "middleName", "",
                "lastName", str(b, "last_name"), "isMale", "male".equalsIgnoreCase(str(b, "gender")) || "m".equalsIgnoreCase(str(b, "gender")),
                "addressLine1", ((str(b, "street") != null ? str(b, "street") : "") + " " + (str(b, "street_number") != null ? str(b, "street_number") : "")).trim(),
                "addressLine2", "", "addressLine4", str(b, "city") != null ? str(b, "city") : "", "addressLine5", "",
                "postCode", str(b, "zipcode") != null ? str(b, "zipcode") : "", "email", str(r, "email"),
                "mobilePhone", str(b, "phone") != null ? str(b, "phone") : "", "homePhone", "", "minYearOfBirth", "1920",
                "maxYearOfBirth", String.valueOf(State.now().getYear() - 18), "selectedDayOfBirth", ymd[2], "selectedMonthOfBirth", ymd[1],
                "selectedYearOfBirth", ymd[0], "contactForm", "email",
                "marketingPrefs", b.has("marketing_consent") && !b.get("marketing_consent").isJsonNull() && b.get("marketing_consent").getAsBoolean());
        JsonObject acc = o("email", str(r, "email"), "password", str(r, "password"), "clubcard", card, "status", "active",
                "mcaStatus", "activated", "internalId", Integer.parseInt(st.nextId("")), "customerId", Integer.parseInt(st.nextId("")),
                "employeeId", -1, "isDeveloper", false, "firstLogin", State.ISO.format(State.now()), "loginCount", 0, "loginCountMonthly", 0,
                "stamps", 0, "dratetec", new JsonArray(), "profile", profile,
                "preferences", o("contactForm", "email", "postalAddress", "", "email", str(r, "email"), "mobilePhone", str(profile, "mobilePhone"),
                        "contactOptions", StubServer.GSON.toJsonTree(List.of("email", "post")), "message", "", "emailPrefId", "1",
                        "emailDescription", "E-mail", "postPrefId", "2"),
                "vouchers", new JsonArray(), "coupons", new JsonArray(), "notifications", new JsonArray(), "statements", new JsonArray(),
                "_calendar", new JsonObject(), "_qr", new JsonObject(), "_dratetecCoupons", new JsonArray(), "_edCards", new JsonArray());
        seed.getAsJsonArray("accounts").add(acc);
        r.addProperty("step", 4);
        return null;
    }

    // ---- push devices ----

    Object registerDevice(Call c) {
        String app = c.str("application_uuid"), token = c.str("registration_token");
        if (blank(app) || blank(token)) throw new Fail(422, "invalid_data");
        String uuid = null;
        for (Map.Entry<String, JsonElement> e : st.devices.entrySet()) {
            // one record per installation: a known token keeps its device uuid, a new token is a new device
            if (token.equals(str(e.getValue().getAsJsonObject(), "registration_token"))) uuid = e.getKey();
        }
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            st.devices.add(uuid, o("application_uuid", app, "tags", new JsonArray()));
        }
        st.devices.getAsJsonObject(uuid).addProperty("registration_token", token);
        return o("device_uuid", uuid);
    }

    Object tags(Call c, boolean attach) {
        JsonObject d = st.devices.has(c.param("uuid")) ? st.devices.getAsJsonObject(c.param("uuid")) : null;
        if (d == null) throw new Fail(404, "device_not_found");
        JsonArray tags = arr(d, "tags");
        for (JsonElement t : arr(c.obj(), "tags")) {
            if (attach && !tags.contains(t)) tags.add(t);
            if (!attach) tags.remove(t);
        }
        d.add("tags", tags);
        return null;
    }

    // ---- products API ----

    Object productsToken(Call c) {
        JsonObject client = obj(seed, "productsClient");
        if (!String.valueOf(c.str("client_id")).equals(str(client, "client_id")) || !String.valueOf(c.str("client_secret")).equals(str(client, "client_secret"))) {
            throw new Fail(401, "invalid_client");
        }
        JsonObject any = new JsonObject();
        return o("access_token", st.issueToken(any), "expires_in", st.tokenTtlSeconds, "token_type", "Bearer");
    }

    // ---- promotions API: stores, leaflets, products, categories ----

    static double qd(Call c, String name, double dflt) {
        try { return c.q(name) == null ? dflt : Double.parseDouble(c.q(name)); } catch (NumberFormatException e) { throw new Fail(400, "invalid_" + name); }
    }

    static int distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /** Stores by distance from the position, within distance km, paged; onlyopen=1 leaves out closed stores. */
    Object stores(Call c) {
        double lat = qd(c, "latitude", 0), lon = qd(c, "longitude", 0), km = qd(c, "distance", 0);
        int size = (int) qd(c, "pagerSize", 1000), skip = (int) qd(c, "pagerSkip", 0);
        boolean onlyOpen = "1".equals(c.q("onlyopen"));
        String today = String.valueOf(State.now().getDayOfWeek().getValue() % 7);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : arr(seed, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (onlyOpen && s.has("closed") && s.get("closed").getAsBoolean()) continue;
            int d = distanceMeters(lat, lon, Double.parseDouble(str(s, "latitude")), Double.parseDouble(str(s, "longitude")));
            if (km > 0 && d > km * 1000) continue;
            JsonObject hours = byId(arr(s, "opening_full"), "index", today);
            // a store's own "opening" text (e.g. "00:00", round the clock) is sent as it is, else today's hours as "open-close"
            String opening = s.has("opening") ? str(s, "opening") : hours == null ? null : str(hours, "open") + "-" + str(hours, "close");
            found.add(o("id", str(s, "id"), "name", str(s, "name"), "zipcode", str(s, "zipcode"), "address", str(s, "address"),
                    "cityname", str(s, "cityname"), "latitude", str(s, "latitude"), "longitude", str(s, "longitude"),
                    "opening", opening, "phone", s.get("phone"),
                    "distance", d, "type", str(s, "type"), "opening_full", arr(s, "opening_full"), "distanceMeters", d, "note", s.get("note")));
        }
        found.sort(Comparator.comparingInt(s -> s.get("distance").getAsInt()));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, skip); i < found.size() && out.size() < size; i++) out.add(found.get(i));
        return out;
    }

    Set<String> categoryWithChildren(String id) {
        Set<String> ids = new LinkedHashSet<>(List.of(id));
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : arr(seed, "categories")) {
                JsonObject cat = e.getAsJsonObject();
                if (ids.contains(str(cat, "parentid")) && ids.add(str(cat, "id"))) grew = true;
            }
        }
        return ids;
    }

    /** Promotions filtered by category (with its sub-categories) and discount type, paged. */
    Object products(Call c) {
        String cat = c.q("categoryId"), type = c.q("discountType"), store = c.q("storeId");
        Set<String> cats = blank(cat) ? null : categoryWithChildren(cat);
        int size = (int) qd(c, "pagerSize", Integer.MAX_VALUE), skip = (int) qd(c, "pagerSkip", 0);
        JsonArray out = new JsonArray();
        int seen = 0;
        for (JsonElement e : arr(seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (cats != null && !cats.contains(str(p, "categoryId"))) continue;
            if (!blank(type) && !type.equalsIgnoreCase(str(p, "discount_type"))) continue;
            // a product listed with storeIds is sold only in those stores
            if (!blank(store) && p.has("storeIds") && !p.getAsJsonArray("storeIds").contains(new JsonPrimitive(store))) continue;
            if (seen++ < skip || out.size() >= size) continue;
            JsonObject r = p.deepCopy();
            r.remove("categoryId");
            r.remove("storeIds");
            out.add(r);
        }
        return out;
    }

    Object categories(Call c) {
        boolean onlyMain = "1".equals(c.q("onlymain"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, "categories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            if (onlyMain && !"0".equals(str(cat, "parentid"))) continue;
            Set<String> ids = categoryWithChildren(str(cat, "id"));
            int count = 0;
            for (JsonElement p : arr(seed, "products")) if (ids.contains(str(p.getAsJsonObject(), "categoryId"))) count++;
            cat.addProperty("prod_count", count);
            out.add(cat);
        }
        return out;
    }
}
