package stubserver;

import java.util.Map;

/**
 * Area A, start and account: app version check, device token, login, social login, sign-up, OTP
 * verify and resend, forgot and reset password, logout. Answers carry the keys the app's reply
 * models read (VersionResponse, LogInResponseObject, SignUpResponse, ForgotPasswordResponse,
 * ApiResponse). A wrong login is refused with HTTP 401, which the login screen reports as a wrong
 * user name or password; the other refusals are status 0 with a message.
 */
final class AccountApi {
    private final State s;

    private AccountApi(State s) {
        this.s = s;
    }

    static void register(Router r, State s) {
        AccountApi a = new AccountApi(s);
        r.add("GET", "/api/v1/page_app_version", a::appVersion);
        r.add("POST", "/api/v1/add_token", a::addToken);
        r.add("POST", "/api/v1/login", a::login);
        r.add("POST", "/api/v1/social/login", a::socialLogin);
        r.add("POST", "/api/v1/register_new", a::register);
        r.add("GET", "/api/v1/otp/{id}", a::verifyOtp);
        r.add("POST", "/api/v1/otp/{id}", a::resendOtp);
        r.add("POST", "/api/v1/forget-password", a::forgotPassword);
        r.add("POST", "/api/v1/reset-password", a::resetPassword);
        r.add("POST", "/api/v1/logout", a::logout);
    }

    static Map<String, Object> userJson(State.User u) {
        return Json.obj("id", u.id, "username", u.name(), "name", u.name(), "first_name", u.firstName,
                "last_name", u.lastName, "email", u.email, "phone", u.phone, "country_code", u.countryCode,
                "avatar", u.avatar, "user_type", u.userType, "gender", u.gender, "dob", u.dob, "is_active", u.active);
    }

    private static Map<String, Object> refuse(String message) {
        return Json.obj("status", 0, "message", message);
    }

    Object appVersion(Req r) {
        return Json.obj("status", 1, "message", "Version info", "data", Json.obj("version_info",
                Json.obj("version", s.appVersion, "force_update", s.forceUpdate, "device", r.str("device"))));
    }

    Object addToken(Req r) {
        String token = r.text("device_token");
        if (token.isEmpty()) return refuse("The device token is required.");
        State.User u = s.byToken(r.bearer());
        s.deviceTokens.put(token, Json.obj("device", r.text("device"), "user_id", u == null ? 0 : u.id));
        return Json.obj("status", 1, "message", "Device token saved.");
    }

    Object login(Req r) {
        State.User u = s.byLogin(r.text("email"));
        if (u == null || u.password == null || !u.password.equals(r.str("password"))) {
            return r.answer(401, refuse("These credentials do not match our records."));
        }
        return signedIn(u);
    }

    /** An active user gets a token; one not yet verified is sent to verify by OTP. */
    private Object signedIn(State.User u) {
        if (!u.active) {
            return Json.obj("status", 0, "message", "Your account is not verified yet. Verify it with the OTP.",
                    "verify_type", u.phone.isEmpty() ? "email" : "phone", "user", userJson(u), "user_id", u.id,
                    "email", u.email, "phone", u.phone, "is_activated", false);
        }
        return Json.obj("status", 1, "message", "Logged in.", "token", s.newToken(u), "user", userJson(u),
                "is_new_user", false, "is_activated", true);
    }

    Object socialLogin(Req r) {
        String provider = r.text("provider"), providerId = r.text("id"), email = r.text("email");
        if (provider.isEmpty() || providerId.isEmpty()) return refuse("The provider and its id are required.");
        State.User u = null;
        for (State.User x : s.users.values()) {
            if (provider.equals(x.provider) && providerId.equals(x.providerId)) u = x;
        }
        if (u == null && email.contains("@")) u = s.byLogin(email);
        if (u == null) {
            return Json.obj("status", 1, "message", "Complete your sign up.", "is_new_user", true, "email", email,
                    "first_name", r.text("first_name"), "last_name", r.text("last_name"),
                    "avatar", r.str("avatar_original"), "provider", provider, "provider_id", providerId);
        }
        u.provider = provider;
        u.providerId = providerId;
        if (u.avatar == null) u.avatar = r.str("avatar_original");
        return signedIn(u);
    }

    Object register(Req r) {
        String email = r.text("email"), phone = r.text("phone"), password = r.str("password");
        if (r.text("first_name").isEmpty()) return refuse("The first name field is required.");
        if (phone.isEmpty()) return refuse("The phone field is required.");
        if (password == null || password.isEmpty()) return refuse("The password field is required.");
        String confirmation = r.str("password_confirmation");
        if (confirmation != null && !confirmation.equals(password)) return refuse("The password confirmation does not match.");
        if (!email.isEmpty() && s.taken(email, null)) return refuse("The email has already been taken.");
        if (s.taken(phone, null)) return refuse("The phone has already been taken.");
        State.User u = s.newUser();
        u.firstName = r.text("first_name");
        u.lastName = r.text("last_name");
        u.email = email;
        u.phone = phone;
        u.countryCode = r.text("country_code");
        u.gender = r.str("gender");
        u.dob = r.str("dob");
        u.password = password;
        u.provider = r.str("provider");
        u.providerId = r.str("provider_id");
        u.referralId = r.str("referral_id");
        u.udid = r.str("udid");
        u.country = r.str("country");
        u.state = r.str("state");
        u.city = r.str("city");
        u.placeId = r.str("place_id");
        u.location = r.str("location");
        u.lat = r.str("lat");
        u.lng = r.str("lng");
        s.newOtp(u);
        return Json.obj("status", 1, "message", "Registered. An OTP was sent to +" + u.countryCode + " " + u.phone + ".",
                "data", Json.obj("user_id", u.id), "user", userJson(u));
    }

    Object verifyOtp(Req r) {
        State.User u = s.user(r.str("id"));
        if (u == null) return refuse("User not found.");
        if (u.otp == null || !u.otp.equals(r.text("one_time_pwd"))) return refuse("The OTP is not valid.");
        u.otp = null;
        u.active = true;
        if (u.resetRequested) u.resetVerified = true;
        Map<String, Object> user = userJson(u);
        return Json.obj("status", 1, "message", "OTP verified.", "token", s.newToken(u), "user", user, "data", user);
    }

    Object resendOtp(Req r) {
        State.User u = s.user(r.str("id"));
        if (u == null) return refuse("User not found.");
        String email = r.text("email"), phone = r.text("phone");
        if (!email.isEmpty() && s.taken(email, u)) return refuse("The email has already been taken.");
        if (!phone.isEmpty() && s.taken(phone, u)) return refuse("The phone has already been taken.");
        if (!email.isEmpty()) u.email = email;
        if (!phone.isEmpty()) u.phone = phone;
        if (!r.text("country_code").isEmpty()) u.countryCode = r.text("country_code");
        s.newOtp(u);
        return Json.obj("status", 1, "message", "An OTP was sent to +" + u.countryCode + " " + u.phone + ".");
    }

    Object forgotPassword(Req r) {
        String login = r.text("email");
        State.User u = s.byLogin(login);
        if (u == null) return refuse("We can't find a user with that email or phone.");
        s.newOtp(u);
        u.resetRequested = true;
        u.resetVerified = false;
        boolean byEmail = login.contains("@");
        return Json.obj("status", 1, "type", byEmail ? "email" : "phone", "user", String.valueOf(u.id), "data", String.valueOf(u.id),
                "message", byEmail ? "A password reset code was sent to " + u.email + "." : "An OTP was sent to your phone.");
    }

    Object resetPassword(Req r) {
        State.User u = s.user(r.str("user_id"));
        String password = r.str("newpwd");
        if (u == null) return refuse("User not found.");
        if (password == null || password.isEmpty()) return refuse("The new password is required.");
        if (!password.equals(r.str("confirmpwd"))) return refuse("The passwords do not match.");
        if (!u.resetVerified) return refuse("Verify the OTP before setting a new password.");
        u.password = password;
        u.resetRequested = false;
        u.resetVerified = false;
        return Json.obj("status", 1, "message", "Your password has been changed.");
    }

    Object logout(Req r) {
        s.tokens.remove(r.bearer());
        s.tokens.remove(r.text("token"));
        return Json.obj("status", 1, "message", "Logged out.");
    }
}
