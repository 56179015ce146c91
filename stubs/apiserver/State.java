/*
 * Stand-in of the app's API server, for local runs and tests (not the real service): the state it
 * keeps in memory (users, passcodes, tokens, tests, purchases, gift codes, subscriptions) and the
 * answers it computes from it. ApiServer does the HTTP, the AES envelope and the routing.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class State {

    private static final int PAGE_LENGTH = 10;
    /** The app's chart of a page has 8 x slots, and the first stays empty: room for 7 results. */
    private static final int TEST_PAGE_LENGTH = 7;
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** The source of the tests taken with the app; the others are offered for entered results. */
    private static final String APP_SOURCE = "Nail photo";
    private static final String[] SOURCES = {APP_SOURCE, "Laboratory", "Clinic", "Home meter"};
    /** Half the width of the band around an estimate from a nail photo, in g/dL. */
    private static final double APP_RANGE = 1.0;
    private static final String[][] BLOOD_GROUPS = {
            {"A Positive", "A+"}, {"A Negative", "A-"}, {"B Positive", "B+"}, {"B Negative", "B-"},
            {"AB Positive", "AB+"}, {"AB Negative", "AB-"}, {"O Positive", "O+"}, {"O Negative", "O-"}};
    private static final String[][] COUNTRIES = {
            {"Australia", "+61", "AU"}, {"Brazil", "+55", "BR"}, {"Canada", "+1", "CA"},
            {"China", "+86", "CN"}, {"France", "+33", "FR"}, {"Germany", "+49", "DE"},
            {"India", "+91", "IN"}, {"Italy", "+39", "IT"}, {"Japan", "+81", "JP"},
            {"Kenya", "+254", "KE"}, {"Mexico", "+52", "MX"}, {"Netherlands", "+31", "NL"},
            {"New Zealand", "+64", "NZ"}, {"Nigeria", "+234", "NG"}, {"Singapore", "+65", "SG"},
            {"South Africa", "+27", "ZA"}, {"Spain", "+34", "ES"}, {"United Arab Emirates", "+971", "AE"},
            {"United Kingdom", "+44", "GB"}, {"United States", "+1", "US"}};

    private static final class User {
        String email;
        String password;
        String countryCode = "";
        String mobileNumber = "";
        String dob = "";
        int gender;
        int bloodGroup;
        boolean verified;
        String passcode;
        String shareCode;
        boolean referralApplied;
        boolean giftApplied;
        int testsLeft;
        String deviceToken = "";
        Subscription subscription;
        final List<Test> tests = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();
    }

    /** A signed-in device: its token and the stay-signed-in choice made at log-in. */
    static final class Session {
        final String token;
        private final User user;
        private final int staySigned;

        private Session(String token, User user, int staySigned) {
            this.token = token;
            this.user = user;
            this.staySigned = staySigned;
        }
    }

    private static final class Test {
        int id;
        String source;
        double level;
        double range;
        LocalDateTime time;
        /** What came with a nail test: the request and its photo. */
        JsonObject sent;
        byte[] photo;
    }

    private static final class Plan {
        int id;
        String name;
        int cents;
        int tests;
        String description;
        String validity;
        boolean monthly;
        String encryptedId;
    }

    private static final class Purchase {
        int id;
        Plan plan;
        LocalDateTime time;
        String giftCode;
    }

    private static final class Gift {
        Plan plan;
        User redeemedBy;
    }

    private static final class Subscription {
        String id;
        Plan plan;
        boolean cancelled;
    }

    private static final Comparator<Test> NEWEST_LAST = Comparator.comparing((Test t) -> t.time).thenComparingInt(t -> t.id);

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Gift> gifts = new HashMap<>();
    private final List<Plan> plans = new ArrayList<>();
    private int lastTestId;
    private int lastPurchaseId;

    State() {
        plan(1, "Single Test", 299, 1, "One haemoglobin test.", "Valid for one year", false);
        plan(2, "5 Tests Pack", 999, 5, "Five haemoglobin tests.", "Valid for one year", false);
        plan(3, "12 Tests Pack", 1999, 12, "Twelve haemoglobin tests.", "Valid for one year", false);
        plan(4, "Monthly Plan", 1499, 10, "Ten haemoglobin tests every month.", "Renews every month", true);
    }

    private void plan(int id, String name, int cents, int tests, String description, String validity, boolean monthly) {
        Plan p = new Plan();
        p.id = id;
        p.name = name;
        p.cents = cents;
        p.tests = tests;
        p.description = description;
        p.validity = validity;
        p.monthly = monthly;
        p.encryptedId = ApiServer.hex(ApiServer.encrypt("plan-" + id));
        plans.add(p);
    }

    // ---- accounts and sessions

    synchronized Session session(String token) {
        return token.isEmpty() ? null : sessions.get(token);
    }

    synchronized String passcodeOf(String email) {
        User u = users.get(key(email));
        return u == null ? null : u.passcode;
    }

    synchronized JsonObject lastTestSent(String email) {
        User u = users.get(key(email));
        for (int i = u == null ? -1 : u.tests.size() - 1; i >= 0; i--) {
            Test t = u.tests.get(i);
            if (t.sent != null) {
                JsonObject sent = t.sent.deepCopy();
                sent.addProperty("image", t.photo == null ? "" : Base64.getEncoder().encodeToString(t.photo));
                return sent;
            }
        }
        return null;
    }

    synchronized void setProfile(String email, String countryCode, String mobileNumber, String dob, int gender,
            int bloodGroup) {
        User u = users.get(key(email));
        u.countryCode = countryCode;
        u.mobileNumber = mobileNumber;
        u.dob = dob;
        u.gender = gender;
        u.bloodGroup = bloodGroup;
    }

    /**
     * Adds a verified user with tests left, e.g. one named on the command line, with a complete
     * profile as a sign-up gives one.
     */
    synchronized void addUser(String email, String password, int tests) {
        User u = newUser(email, password);
        u.verified = true;
        u.testsLeft = tests;
        users.put(key(email), u);
        setProfile(email, "+1", "(555) 010-0100", "1990-01-01", 1, 1);
    }

    synchronized JsonObject login(JsonObject body) {
        String email = str(body, "email").trim();
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw fail(422, "Please enter your e-mail and password.");
        }
        User u = users.get(key(email));
        if (u == null || !u.password.equals(password)) {
            throw fail(401, "The e-mail or password is not correct.");
        }
        Session s = newSession(u, integer(body, "stay_signed") == 1 ? 1 : 0);
        return personal(s, u.verified ? "Welcome back." : "Please enter the passcode we sent to " + u.email + ".");
    }

    synchronized JsonObject register(JsonObject body) {
        String email = str(body, "email").trim();
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            throw fail(422, "Please enter your e-mail and password.");
        }
        if (users.containsKey(key(email))) {
            throw fail(422, "This e-mail is already registered.");
        }
        String referral = str(body, "coupon_code").trim();
        if (!referral.isEmpty() && users.values().stream().noneMatch(o -> o.shareCode.equals(referral))) {
            throw fail(422, "The referral code is not valid.");
        }
        User u = newUser(email, password);
        u.countryCode = str(body, "countryCode");
        u.mobileNumber = str(body, "mobileNumber");
        u.dob = str(body, "dob");
        u.gender = integer(body, "gender");
        u.bloodGroup = integer(body, "blood_group");
        if (!referral.isEmpty()) {
            u.referralApplied = true;
            u.testsLeft = 1;
        }
        users.put(key(email), u);
        sendPasscode(u);
        return personal(newSession(u, 0), "Thank you for signing up. Please enter the passcode we sent to " + email + ".");
    }

    synchronized JsonObject verifyOtp(Session s, JsonObject body) {
        if (!s.user.verified) {
            if (!str(body, "otp").trim().equals(s.user.passcode)) {
                throw fail(422, "The passcode is not correct.");
            }
            s.user.verified = true;
            s.user.passcode = null;
        }
        return personal(s, "Your e-mail is verified.");
    }

    synchronized JsonObject resendOtp(Session s) {
        if (s.user.verified) {
            throw fail(422, "Your e-mail is already verified.");
        }
        sendPasscode(s.user);
        return message("We sent a new passcode to " + s.user.email + ".");
    }

    synchronized JsonObject forgot(JsonObject body) {
        User u = users.get(key(str(body, "email").trim()));
        if (u == null) {
            throw fail(422, "No account is registered with this e-mail.");
        }
        mail(u.email, "A password reset was asked for your account.");
        return message("We sent the password reset instructions to " + u.email + ".");
    }

    synchronized JsonObject logout(Session s) {
        sessions.remove(s.token);
        return message("You are logged out.");
    }

    synchronized JsonObject tokenStatus(Session s) {
        return message("The session of " + s.user.email + " is active.");
    }

    synchronized JsonObject updateDeviceToken(Session s, String deviceToken) {
        if (deviceToken.isEmpty()) {
            throw fail(422, "The device token is missing.");
        }
        s.user.deviceToken = deviceToken;
        return message("The device token was saved.");
    }

    // ---- profile

    synchronized JsonObject profile(Session s) {
        return personal(s, "");
    }

    synchronized JsonObject profileUpdate(Session s, JsonObject body) {
        User u = s.user;
        int bloodGroup = integer(body, "blood_group");
        if (bloodGroup < 0 || bloodGroup > BLOOD_GROUPS.length) {
            throw fail(422, "The blood group is not known.");
        }
        if (body.has("gender")) {
            u.gender = integer(body, "gender");
        }
        if (body.has("countryCode")) {
            u.countryCode = str(body, "countryCode");
        }
        if (body.has("mobileNumber")) {
            u.mobileNumber = str(body, "mobileNumber");
        }
        if (body.has("dob")) {
            u.dob = str(body, "dob");
        }
        if (!str(body, "password").isEmpty()) {
            u.password = str(body, "password");
        }
        if (bloodGroup > 0) {
            u.bloodGroup = bloodGroup;
        }
        return personal(s, "Your profile was updated.");
    }

    // ---- home

    synchronized JsonObject dashboard(Session s, String version, String tutorialVideo) {
        User u = s.user;
        Test last = u.tests.stream().max(NEWEST_LAST).orElse(null);
        JsonObject details = obj("pendingTest", u.testsLeft, "token", s.token, "stay_signed", s.staySigned,
                "version", version, "shareCouponCode", u.shareCode, "appliedCouponCode", u.referralApplied ? 1 : 0,
                "monthlyPlan", activeSubscription(u) != null ? 1 : 0, "contact_email", "support@company.example",
                "tutorial_video", tutorialVideo,
                "tutorial_description", "Hold your hand flat under even light, take the photo, then mark four nails.",
                "user_last_test", obj("tested_date_time", last == null ? "" : UTC_TIME.format(last.time),
                        "haemoglobin_level", last == null ? "" : one(last.level)));
        JsonArray sources = new JsonArray();
        sources(u).forEach(sources::add);
        return obj("result", obj("dashboardDetails", details, "source", sources));
    }

    synchronized JsonObject bloodGroups() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < BLOOD_GROUPS.length; i++) {
            list.add(obj("id", i + 1, "bloodGroupName", BLOOD_GROUPS[i][0], "bloodGroupCode", BLOOD_GROUPS[i][1]));
        }
        return obj("bloodGroupList", list);
    }

    synchronized JsonObject countries() {
        JsonArray list = new JsonArray();
        for (String[] c : COUNTRIES) {
            list.add(obj("name", c[0], "dial_code", c[1], "code", c[2]));
        }
        return obj("statusCode", 200, "countrylist", list);
    }

    // ---- tests

    /**
     * The stand-in's own estimate, not a medical one: the redder the nails (red above the mean of
     * green and blue), the higher the value, kept within 4 to 18 g/dL.
     */
    private static double haemoglobin(double r, double g, double b) {
        double redness = (r - (g + b) / 2) / 255;
        return Math.round(Math.max(4.0, Math.min(18.0, 8.0 + 25.0 * redness)) * 10) / 10.0;
    }

    synchronized JsonObject anemiaAlgorithm(Session s, JsonObject body, byte[] photo) {
        User u = s.user;
        if (u.testsLeft <= 0) {
            throw fail(402, "You have no tests left. Please buy a test plan.");
        }
        double r = number(body, "rValue");
        double g = number(body, "gValue");
        double b = number(body, "bValue");
        if (!(r >= 0 && r <= 255 && g >= 0 && g <= 255 && b >= 0 && b <= 255)) {
            throw fail(422, "The colour of the nails is missing or not valid.");
        }
        Test t = addTest(u, APP_SOURCE, haemoglobin(r, g, b), APP_RANGE, LocalDateTime.now(ZoneOffset.UTC).withNano(0));
        t.sent = body;
        t.photo = photo;
        u.testsLeft--;
        return obj("result", obj("tested_date_time", UTC_TIME.format(t.time), "haemoglobin", one(t.level),
                "token", s.token, "pending_test", u.testsLeft, "range", t.range,
                "highEndRange", one(t.level + t.range), "lowEndRange", one(t.level - t.range)));
    }

    synchronized JsonObject externalTest(Session s, JsonObject body) {
        String source = str(body, "source").trim();
        double level = number(body, "haemoglobin_level");
        if (source.isEmpty()) {
            throw fail(422, "Please choose the source of the result.");
        }
        if (!(level >= 0.1 && level <= 25.0)) {
            throw fail(422, "The haemoglobin level must be between 0.1 and 25 g/dL.");
        }
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(str(body, "date_time"), UTC_TIME);
        } catch (DateTimeParseException e) {
            throw fail(422, "The date and time of the result are not valid.");
        }
        addTest(s.user, source, Math.round(level * 10) / 10.0, 0, time);
        return obj("result", obj("message", "Your result was saved."), "token", s.token);
    }

    synchronized JsonObject testHistory(Session s, JsonObject body) {
        List<Test> tests = filtered(s.user, body);
        int start = Math.max(0, integer(body, "start"));
        List<Test> page = tests.subList(Math.min(start, tests.size()), Math.min(start + TEST_PAGE_LENGTH, tests.size()));
        JsonArray list = new JsonArray();
        for (Test t : page) {
            list.add(obj("test_id", t.id, "haemoglobin_level", one(t.level), "tested_date", UTC_TIME.format(t.time),
                    "tested_time", CLOCK.format(t.time), "source", t.source, "range", t.range == 0 ? "0" : one(t.range),
                    "lowEndRange", one(t.level - t.range), "highEndRange", one(t.level + t.range)));
        }
        // One page length on even after a short page: the chart steps back two lengths from it
        int next = start + TEST_PAGE_LENGTH;
        return obj("result", list, "start", next, "length", TEST_PAGE_LENGTH, "nextPage", next < tests.size());
    }

    /** All tests of the filter, as lines of a PDF in the request's time zone. */
    synchronized byte[] shareHistory(Session s, JsonObject body) {
        ZoneId zone = zone(body);
        DateTimeFormatter local = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        List<String> lines = new ArrayList<>();
        lines.add("Account: " + s.user.email);
        lines.add("Source: " + (str(body, "source").isEmpty() ? "all" : str(body, "source")));
        lines.add("Dates: " + (str(body, "startDate").isEmpty() ? "any" : str(body, "startDate")) + " to "
                + (str(body, "endDate").isEmpty() ? "any" : str(body, "endDate")));
        lines.add("Times in " + zone.getId());
        lines.add("");
        List<Test> tests = filtered(s.user, body);
        for (Test t : tests) {
            String value = t.range == 0 ? one(t.level) + " g/dL"
                    : one(t.level) + " g/dL (" + one(t.level - t.range) + " to " + one(t.level + t.range) + ")";
            lines.add(local.format(t.time.atOffset(ZoneOffset.UTC).atZoneSameInstant(zone)) + "    " + t.source + "    " + value);
        }
        if (tests.isEmpty()) {
            lines.add("No tests.");
        }
        return Pdf.write("Haemoglobin test results", lines);
    }

    private Test addTest(User u, String source, double level, double range, LocalDateTime time) {
        Test t = new Test();
        t.id = ++lastTestId;
        t.source = source;
        t.level = level;
        t.range = range;
        t.time = time;
        u.tests.add(t);
        return t;
    }

    /** The user's tests of the request's source and dates (in its time zone, UTC if none), newest first. */
    private List<Test> filtered(User u, JsonObject body) {
        String source = str(body, "source");
        ZoneId zone = zone(body);
        LocalDate from;
        LocalDate to;
        try {
            from = str(body, "startDate").isEmpty() ? LocalDate.MIN : LocalDate.parse(str(body, "startDate"), DAY);
            to = str(body, "endDate").isEmpty() ? LocalDate.MAX : LocalDate.parse(str(body, "endDate"), DAY);
        } catch (DateTimeParseException e) {
            throw fail(422, "The dates of the filter are not valid.");
        }
        List<Test> list = new ArrayList<>();
        for (Test t : u.tests) {
            LocalDate day = t.time.atOffset(ZoneOffset.UTC).atZoneSameInstant(zone).toLocalDate();
            if ((source.isEmpty() || source.equals(t.source)) && !day.isBefore(from) && !day.isAfter(to)) {
                list.add(t);
            }
        }
        list.sort(NEWEST_LAST.reversed());
        return list;
    }

    private static ZoneId zone(JsonObject body) {
        String id = str(body, "timezone");
        return id.isEmpty() ? ZoneOffset.UTC : TimeZone.getTimeZone(id).toZoneId();
    }

    private static Set<String> sources(User u) {
        Set<String> set = new LinkedHashSet<>(List.of(SOURCES));
        u.tests.forEach(t -> set.add(t.source));
        return set;
    }

    // ---- plans and payments

    synchronized JsonObject plans(Session s) {
        User u = s.user;
        Plan single = plans.get(0);
        Plan best = plans.stream().filter(p -> !p.monthly)
                .min(Comparator.comparingDouble(p -> (double) p.cents / p.tests)).orElse(single);
        JsonArray list = new JsonArray();
        for (Plan p : plans) {
            int saving = p.monthly ? 0 : 100 - Math.round(100f * p.cents / p.tests / single.cents);
            list.add(obj("plan_encrypted_id", p.encryptedId, "plan_id", p.id, "plan_name", p.name,
                    "plan_price", price(p.cents), "plan_test_counts", p.tests, "plan_description", p.description,
                    "plan_validity", p.validity, "auto_renewal", p.monthly ? 1 : 0,
                    "save_offer", saving > 0 ? saving + "%" : "",
                    "plan_disable", p.monthly && activeSubscription(u) != null ? 1 : 0,
                    "best_pack", p == best && p != single ? 1 : 0));
        }
        Purchase active = null;
        for (Purchase p : u.purchases) {
            if (p.giftCode.isEmpty()) {
                active = p;
            }
        }
        JsonObject transaction = obj("transaction_id", active == null ? 0 : active.id, "pending_test", u.testsLeft,
                "transaction_amount", active == null ? price(0) : price(active.plan.cents),
                "transaction_date", active == null ? "" : DAY.format(active.time),
                "transaction_billing_address", null, "transaction_comments", null,
                "plan_name", active == null ? "None" : active.plan.name, "status", active == null ? 0 : 1);
        return obj("result", obj("active_transaction", transaction, "applied_code", u.giftApplied ? 1 : 0,
                "plan_list", list), "token", s.token);
    }

    synchronized JsonObject applyCoupon(Session s, JsonObject body) {
        Gift gift = gifts.get(str(body, "couponCode").trim().toUpperCase(Locale.ROOT));
        if (gift == null) {
            throw fail(422, "The coupon code is not valid.");
        }
        if (gift.redeemedBy != null) {
            throw fail(422, "This coupon code has already been used.");
        }
        gift.redeemedBy = s.user;
        s.user.giftApplied = true;
        s.user.testsLeft += gift.plan.tests;
        return message("The coupon code added " + gift.plan.tests + " tests (" + gift.plan.name + ") to your account.");
    }

    /** A one-time plan paid by card; with gift_code=1 its tests go to a new gift code instead. */
    synchronized JsonObject capturePayment(Session s, Map<String, String> form) {
        Plan plan = planOf(form.get("metadata[plan_id]"));
        if (plan.monthly) {
            throw fail(422, "This plan is a subscription: subscribe to it instead.");
        }
        if (form.getOrDefault("payment_method", "").isEmpty()) {
            throw fail(422, "The payment method is missing.");
        }
        if (!String.valueOf(plan.cents).equals(form.get("amount"))) {
            throw fail(422, "The amount does not match the price of the plan.");
        }
        String giftCode = "";
        if ("1".equals(form.get("gift_code"))) {
            giftCode = newCode(12);
            Gift gift = new Gift();
            gift.plan = plan;
            gifts.put(giftCode, gift);
        } else {
            s.user.testsLeft += plan.tests;
        }
        Purchase p = purchase(s.user, plan, giftCode);
        String intent = "pi_" + p.id + "_" + newCode(8);
        return obj("intent", obj("id", intent, "client_secret", intent + "_secret_" + newCode(12), "status", "succeeded"),
                "coupon_code", giftCode);
    }

    /** Starts the monthly subscription. Its failures are answered as plain text. */
    synchronized JsonObject createCustomer(Session s, Map<String, String> form) {
        Plan plan = planOf(form.get("plan_id"));
        if (!plan.monthly) {
            throw fail(422, "This plan is not a subscription.");
        }
        if (form.getOrDefault("tok_visa", "").isEmpty()) {
            throw fail(422, "The card token is missing.");
        }
        if (activeSubscription(s.user) != null) {
            throw fail(422, "You already have a monthly subscription.");
        }
        Subscription sub = new Subscription();
        sub.id = "sub_" + newCode(12);
        sub.plan = plan;
        s.user.subscription = sub;
        s.user.testsLeft += plan.tests;
        purchase(s.user, plan, "");
        return message("Thank you for subscribing.");
    }

    synchronized JsonObject subscription(Session s) {
        Subscription sub = activeSubscription(s.user);
        JsonArray list = new JsonArray();
        if (sub != null) {
            list.add(obj("plan_id", sub.plan.id, "plan_name", sub.plan.name, "plan_price", price(sub.plan.cents),
                    "plan_test_counts", sub.plan.tests, "plan_description", sub.plan.description,
                    "plan_validity", sub.plan.validity, "auto_renewal", 1, "plan_disable", 0, "subscription_id", sub.id));
        }
        return obj("result", list);
    }

    synchronized JsonObject cancelSubscription(Session s, JsonObject body) {
        Subscription sub = activeSubscription(s.user);
        if (sub == null || !sub.id.equals(str(body, "subscriptionId"))) {
            throw fail(422, "There is no active subscription with this id.");
        }
        sub.cancelled = true;
        return message("Your monthly subscription was cancelled.");
    }

    synchronized JsonObject purchaseHistory(Session s, JsonObject body) {
        List<Purchase> all = new ArrayList<>(s.user.purchases);
        all.sort(Comparator.comparingInt((Purchase p) -> p.id).reversed());
        int start = Math.max(0, integer(body, "start"));
        List<Purchase> page = all.subList(Math.min(start, all.size()), Math.min(start + PAGE_LENGTH, all.size()));
        JsonArray list = new JsonArray();
        for (Purchase p : page) {
            list.add(obj("plan_name", p.plan.name, "plan_price", price(p.plan.cents), "plan_test_counts", p.plan.tests,
                    "plan_description", p.plan.description, "plan_validity", p.plan.validity,
                    "auto_renewal", p.plan.monthly ? 1 : 0, "transaction_id", String.valueOf(p.id),
                    "transaction_date", DAY.format(p.time), "transaction_time", CLOCK.format(p.time),
                    "transaction_gift_coupon_code", p.giftCode));
        }
        int next = start + page.size();
        return obj("result", list, "start", next, "nextPage", next < all.size());
    }

    private Plan planOf(String encryptedId) {
        for (Plan p : plans) {
            if (p.encryptedId.equals(encryptedId)) {
                return p;
            }
        }
        throw fail(422, "The plan is not known.");
    }

    private Purchase purchase(User u, Plan plan, String giftCode) {
        Purchase p = new Purchase();
        p.id = ++lastPurchaseId;
        p.plan = plan;
        p.time = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
        p.giftCode = giftCode;
        u.purchases.add(p);
        return p;
    }

    private static Subscription activeSubscription(User u) {
        return u.subscription == null || u.subscription.cancelled ? null : u.subscription;
    }

    // ---- helpers

    private User newUser(String email, String password) {
        User u = new User();
        u.email = email;
        u.password = password;
        u.shareCode = newCode(9);
        return u;
    }

    private Session newSession(User u, int staySigned) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        Session s = new Session(ApiServer.hex(bytes), u, staySigned);
        sessions.put(s.token, s);
        return s;
    }

    /** A new 6-digit passcode, "mailed" to the console. */
    private void sendPasscode(User u) {
        u.passcode = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        mail(u.email, "Your passcode is " + u.passcode);
    }

    private static void mail(String to, String text) {
        System.out.println("[mail to " + to + "] " + text);
    }

    /** A code of the given length, unique among gift and share codes. */
    private String newCode(int length) {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            String code = sb.toString();
            if (!gifts.containsKey(code) && users.values().stream().noneMatch(u -> u.shareCode.equals(code))) {
                return code;
            }
        }
    }

    /** The login shape: {"result":{"personalDetails":{...},"statusCode":200}}. */
    private JsonObject personal(Session s, String message) {
        User u = s.user;
        String bloodGroup = u.bloodGroup >= 1 && u.bloodGroup <= BLOOD_GROUPS.length ? BLOOD_GROUPS[u.bloodGroup - 1][0] : "";
        JsonObject details = obj("message", message, "token", s.token, "pendingTest", u.testsLeft, "email", u.email,
                "status", u.verified ? 1 : 0, "dob", u.dob,
                "mobileNumber", obj("countryCodeID", u.countryCode, "number", u.mobileNumber),
                "gender", u.gender, "blood_group", bloodGroup);
        return obj("result", obj("personalDetails", details, "statusCode", 200));
    }

    private static JsonObject message(String text) {
        return obj("message", text);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String one(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static String price(int cents) {
        return String.format(Locale.ROOT, "$%d.%02d", cents / 100, cents % 100);
    }

    private static ApiServer.Failure fail(int status, String message) {
        return new ApiServer.Failure(status, message);
    }

    /** The value as text, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The value as a number, NaN when absent or not a number. */
    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static int integer(JsonObject o, String key) {
        double d = number(o, key);
        return Double.isNaN(d) ? 0 : (int) d;
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }
}
