/*
 * Static helpers with no instances, sharing three static fields for the life of the process: the
 * typeface cache, the one progress dialog and the invite counter. Feed rows pass their text and
 * post model to the line stylers. These split the text on LINKING_WORDS, make the names bold and,
 * for an "and N other shared" line, pass the tapped post id to AndroidUtils' callback. Sharing
 * goes view → bitmap → gallery entry or cache file → Uri → ACTION_SEND intent, with start and
 * share adding the task flag and the missing-app toast. Methods that touch views, toasts or
 * dialogs expect the main thread.
 */
package com.garbeza.upca.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.api.contact.Contact;
import com.garbeza.upca.models.response.team.TeamListResponse;
import com.garbeza.upca.listener.RefreshListener;
import com.garbeza.upca.popup.FanPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's catch-all UI helper: fonts, counts, dates, toasts, the shared progress dialog, the
 * styled name and share lines of the feed, like feedback and image sharing.
 */
public class FontUtils {

    /** Invites sent from the contact list; ContactInviteFragment resets it to 0. */
    public static int selectedCount;

    private static final String REGULAR_FONT = "SFUIDisplay-Regular.ttf";
    private static final String LIGHT_FONT = "Exo2-Light.ttf";
    private static final int SHORT_TEXT_LIMIT = 140;
    /**
     * Keyed by asset file name, so each font file is read once per process; entries are never
     * removed.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();
    /**
     * Static so that any screen can hide a dialog that another call opened; it keeps its Activity
     * context until hideProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    /** Words that join the names of a name or share line; everything else in the line is a name. */
    private static final Pattern LINKING_WORDS = Pattern.compile(
            "and \\d+ other shared | and \\d+ others|shared post with |shared |'s post with |'s post| with | > ");
    /**
     * Group 1 is the part that becomes bold and tappable: "and 3 other shared …" gives "3 other",
     * characters 4 to 11.
     */
    private static final Pattern OTHER_SHARES = Pattern.compile("^and (\\d+ other)");

    public interface FeedActionCallback {
        void showShareDialog(Integer postId);
    }

    // ---- Fonts ----

    private static Typeface font(Context context, String asset) {
        Typeface typeface = typefaces.get(asset);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
            typefaces.put(asset, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context) {
        return font(context, LIGHT_FONT);
    }

    public static Typeface getFont(Context context) {
        return font(context, REGULAR_FONT);
    }

    public static Typeface getBoldTypeface(Context context) {
        // Derived from the cached regular font on every call; the bold result itself is not
        // cached.
        return Typeface.create(getFont(context), Typeface.BOLD);
    }

    public static void loadFonts(Context context) {
        getFont(context);
        getTypeface(context);
    }

    /** Replaces one of Typeface's static fonts (e.g. "SERIF") app-wide with an asset font. */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            // The name must match a static Typeface field exactly. A wrong name or a refused write
            // is only printed, and the platform font stays.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static; text that reads this field
            // afterwards gets the asset font.
            field.set(null, font(context, fontAssetName));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setTextAndFont(TextView view, String text) {
        view.setTypeface(getTypeface(view.getContext()));
        view.setText(text);
    }

    // ---- Counts and words ----

    /** 999 → "999", 1200 → "1.2K", 3400000 → "3.4M", 2000000000 → "2B". */
    public static String formatCount(long count) {
        // Values under 1000, including every negative count, come back as plain digits.
        if (count < 1000) return String.valueOf(count);
        String[] units = {"K", "M", "B"};
        double value = count;
        int unit = -1;
        // Divides by 1000 until the value is below 1000 or the last unit is reached, so
        // 5000000000000 ends as "5000B".
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Truncates to one decimal rather than rounding: 1999 gives 1.999, floor(19.99) is 19, so
        // the result is "1.9K". A zero decimal is dropped next, so 2000 becomes "2K".
        // Locale.ENGLISH keeps the decimal point a dot whatever the device language.
        String number = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
        if (number.endsWith(".0")) number = number.substring(0, number.length() - 2);
        return number + units[unit];
    }

    /** Upper-cases the first letter of every word and lower-cases the rest. */
    public static String formatName(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            out.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Only whitespace starts a word, so "well-known o'clock" becomes "Well-known O'clock";
            // null comes back null.
            wordStart = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /** Upper-cases the first letter only. */
    public static String formatText(String text) {
        if (TextUtils.isEmpty(text)) return text;
        // The rest keeps its case; null and empty text come back as given.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String truncate(String text, int maxLength) {
        return text != null && text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void setUnderlinedText(TextView view, String text) {
        SpannableString underlined = new SpannableString(text);
        underlined.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        view.setText(underlined);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidPhoneNumber(String number) {
        return number != null && Patterns.PHONE.matcher(number).matches();
    }

    /** A plain decimal id is not Base64; anything else that decodes as Base64 is. */
    public static boolean isBase64Encoded(String text) {
        // Digits-only text is ruled out first because texts like "1234" also decode. Any other
        // text that decodes, a plain four-letter word included, counts as encoded.
        if (TextUtils.isEmpty(text) || text.matches("\\d+")) return false;
        try {
            Base64.decode(text, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- Dates and times ----

    /** Server dates ("2026-12-15…") and picker dates ("15-12-2026") become "15 Dec 2026". */
    public static String formatDate(String date) {
        if (date == null) return null;
        String trimmed = date.trim();
        // Four digits and a hyphen at the start pick the server form. Anything else is read day
        // first, where single-digit days and months also parse.
        SimpleDateFormat in = new SimpleDateFormat(trimmed.matches("^\\d{4}-.*") ? "yyyy-MM-dd" : "d-M-yyyy", Locale.ENGLISH);
        // Strict parsing rejects a month of 13 or a day of 32, and then the original, untrimmed
        // text comes back.
        in.setLenient(false);
        try {
            // parse stops where the pattern ends, so a time after a server date is ignored.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(in.parse(trimmed));
        } catch (ParseException e) {
            return date;
        }
    }

    /** "14:05:00" (or "14:5:0") becomes "2:05 PM". */
    public static String formatTime(String time) {
        if (time == null) return null;
        try {
            // This format is lenient, so "25:00:00" rolls over and comes out as "1:00 AM". Text
            // that does not fit H:m:s is returned as given.
            Date parsed = new SimpleDateFormat("H:m:s", Locale.ENGLISH).parse(time.trim());
            return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return time;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" becomes "Just Now", "5 min ago", "3 hr ago", "2 days ago" or "15 Dec 2026". */
    private static String timeAgo(String createdAt) {
        try {
            // No zone is set, so the text is read in the device's time zone.
            Date created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(createdAt.trim());
            // Whole minutes by integer division. A time in the future gives a negative count,
            // which the first check shows as "Just Now".
            long minutes = (System.currentTimeMillis() - created.getTime()) / 60000;
            if (minutes < 1) return "Just Now";
            if (minutes < 60) return minutes + " min ago";
            // Hours truncate: 150 minutes gives "2 hr ago".
            if (minutes < 60 * 24) return minutes / 60 + " hr ago";
            long days = minutes / (60 * 24);
            // 1440 to 2879 minutes counts as one day, in the singular; from 7 days on, the date
            // itself is shown.
            if (days < 7) return days + (days == 1 ? " day ago" : " days ago");
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(created);
        } catch (ParseException e) {
            return createdAt;
        }
    }

    public static void setTimeStamp(TextView view, String createdAt, Context context) {
        if (view != null && createdAt != null) view.setText(timeAgo(createdAt));
    }

    public static void setTextWithFont(TextView view, String createdAt, Context context) {
        view.setTypeface(getTypeface(context));
        setTimeStamp(view, createdAt, context);
    }

    // ---- Toasts ----

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** A non-null gravity places the toast there, e.g. Gravity.CENTER. */
    public static void showToast(Context context, String message, int duration, Integer gravity) {
        Toast toast = Toast.makeText(context, message, duration);
        if (gravity != null) toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    // ---- The one progress dialog shared by all screens ----

    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, null, message);
    }

    public static void showProgressDialog(Context context, String title, String message) {
        // Any dialog still held is dismissed first, so at most one exists at a time.
        hideProgressDialog(context);
        // A finishing activity gets no new dialog, and the field stays null after the hide above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window it was shown in is already gone.
            }
        }
        progressDialog = null;
    }

    /** The map has placed the user's marker, so its "Please wait" dialog goes. */
    public static void onLocationShown(Activity activity) {
        hideProgressDialog(activity);
    }

    // ---- Likes ----

    /** state 1 shows the liked icon, 0 the plain one; both with a short bounce. */
    public static void animateLikeIcon(Context context, ImageView icon, int state, int bounces) {
        icon.setImageResource(state == 1 ? R.drawable.ic_like_1 : R.drawable.like);
        bounce(icon, bounces);
    }

    /** The video-story like icon. */
    public static void animateLike(Context context, ImageView icon, int state) {
        icon.setImageResource(state == 1 ? R.drawable.like_video_red : R.drawable.like_video);
        bounce(icon, 1);
    }

    private static void bounce(View view, int times) {
        for (int i = 0; i < times; i++) {
            // Each pass snaps the view to 60% and animates it back to full size over 300 ms, with
            // an overshoot tension of 4 giving the bounce.
            view.setScaleX(0.6f);
            view.setScaleY(0.6f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300)
                    .setInterpolator(new OvershootInterpolator(4f)).start();
        }
    }

    /** The click sound that answers a like. */
    public static void playLikeSound(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    public static void showLikes(int postId, Context context) {
        // The context must be an AppCompatActivity, or the cast throws. show commits the new
        // transaction with the dialog under the tag "FullScreenDialog".
        LikeDialogFullScreen.newInstanceForPost(postId)
                .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /** The popup opens from the anchor's touches; the caller keeps it to dismiss it. */
    public static FanPopup createFanPopup(Context context, String[] fanTypes, View anchor) {
        FanPopup popup = new FanPopup(context, fanTypes);
        // setOnTouchListener replaces any earlier touch listener on the anchor, so the newest
        // popup is the one that opens.
        anchor.setOnTouchListener(popup);
        return popup;
    }

    // ---- Name and share lines of the feed ----

    /**
     * Names are bold, the joining words plain. A line that starts "and N other shared" makes
     * "N other" open the list of those who shared the post.
     */
    private static void styleLine(TextView view, String text, Object post) {
        if (view == null || text == null) return;
        SpannableString line = new SpannableString(text);
        Matcher words = LINKING_WORDS.matcher(text);
        int start = 0;
        // Walks the gaps between joining-word matches. Every non-blank gap is a name and turns
        // bold, the matched words stay plain, and after the last match the gap runs to the end of
        // the text.
        while (true) {
            boolean found = words.find();
            int end = found ? words.start() : text.length();
            // Skips empty and space-only gaps, such as the empty one before a line that opens with
            // "and 3 other shared ".
            if (end > start && !text.substring(start, end).trim().isEmpty()) {
                line.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!found) break;
            start = words.end();
        }
        Matcher others = OTHER_SHARES.matcher(text);
        final Integer postId = postIdOf(post);
        // The link is added only when the line starts that way and the post yields an id.
        if (others.find() && postId != null) {
            line.setSpan(new StyleSpan(Typeface.BOLD), others.start(1), others.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            line.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The callback is read at tap time, not when the line is built, so one
                    // registered later still gets the tap; with none registered, the tap does
                    // nothing.
                    if (AndroidUtils.feedActionCallback != null) AndroidUtils.feedActionCallback.showOtherShareDialog(postId);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setUnderlineText(false);
                }
            }, others.start(1), others.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan receives no taps unless the TextView has LinkMovementMethod.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(line);
    }

    /** The post models name their id getPostId or getId. */
    private static Integer postIdOf(Object post) {
        if (post == null) return null;
        for (String getter : new String[]{"getPostId", "getId"}) {
            try {
                // getMethod finds public methods, inherited ones too. The value is converted
                // through its text, so 12L or "12" gives 12. A missing or throwing getter, a null
                // value or a non-integer moves on to getId.
                Object id = post.getClass().getMethod(getter).invoke(post);
                if (id != null) return Integer.valueOf(id.toString());
            } catch (ReflectiveOperationException | NumberFormatException e) {
                // try the next getter
            }
        }
        return null;
    }

    /** Stories: a tap on the line pauses the story through its listener. */
    private static void styleLine(TextView view, String text, Object post, RefreshListener listener) {
        styleLine(view, text, post);
        // The listener sits on the whole view, so a tap anywhere on the line calls onRefresh; it
        // replaces any earlier click listener.
        if (view != null && listener != null) view.setOnClickListener(v -> listener.onRefresh());
    }

    public static void setTaggedUserName(Context context, TextView view, String text, Object post) {
        styleLine(view, text, post);
    }

    public static void setUsernameText(Context context, TextView view, String text, Object post, RefreshListener listener) {
        styleLine(view, text, post, listener);
    }

    public static void setSharedPostText(TextView view, String text, Context context, Object post) {
        styleLine(view, text, post);
    }

    public static void setShareText(TextView view, String text, Context context, Object post, RefreshListener listener) {
        styleLine(view, text, post, listener);
    }

    // ---- Post and comment texts ----

    /** Texts over 140 characters show their start and a "more" that opens the whole text. */
    public static void setLongText(Context context, String text, TextView view) {
        // Null text, and text of at most 140 characters, is set as it is, with no link.
        if (text == null || text.length() <= SHORT_TEXT_LIMIT) {
            view.setText(text);
            return;
        }
        String more = "... more";
        // A 200-character text shows its first 140 characters and then "... more", 148 characters
        // in all; the cut may fall inside a word.
        SpannableString shortened = new SpannableString(text.substring(0, SHORT_TEXT_LIMIT) + more);
        // 140 plus the four characters of "... " puts the link and the bold on "more" only,
        // characters 144 to 148.
        int start = SHORT_TEXT_LIMIT + 4;
        shortened.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The full text goes in as a plain String, so it carries no spans and no way back
                // to the short form.
                view.setText(text);
            }
        }, start, shortened.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shortened.setSpan(new StyleSpan(Typeface.BOLD), start, shortened.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(shortened);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Texts of up to 140 characters are shown whole. */
    public static void setFeedText(Context context, String text, TextView view) {
        view.setText(text);
    }

    // ---- Pictures of views, and sharing them ----

    public static Bitmap getBitmapFromView(View view) {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // The background, or white when there is none, is painted first, so see-through parts of
        // the view come out white.
        if (background != null) background.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A BitmapDrawable gives back the bitmap the view itself draws, not a copy; any other
        // drawable is rendered from the view.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        return getBitmapFromView(view);
    }

    /** The whole window of the activity, for the refer-a-friend share. */
    public static Bitmap createShareBitmap(Context context) {
        return getBitmapFromView(((Activity) context).getWindow().getDecorView().getRootView());
    }

    /** Stores the bitmap in the gallery (write-storage permission) and returns its content Uri. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        // Each call adds a new gallery entry titled with the current milliseconds; a failed insert
        // returns null and so gives a null Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return path == null ? null : Uri.parse(path);
    }

    /** Writes a PNG of the view into the app's cache folder. */
    public static File saveViewAsFile(View view) {
        // Named by the current milliseconds, so two saves within one millisecond write the same
        // file.
        File file = new File(view.getContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            getBitmapFromView(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned in every case; after an IOException it may be missing or
        // incomplete.
        return file;
    }

    public static Uri getFileUri(Context context, File file) {
        try {
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
            return path == null ? null : Uri.parse(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void share(Context context, Uri image, String text, String toPackage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the receiving app read a content Uri, such as those getImageUri and getFileUri
        // return.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a package, the user picks from a chooser. With one, the intent goes straight to
        // that app, and a missing app makes startActivity throw ActivityNotFoundException, which
        // is caught below.
        Intent start = toPackage == null ? Intent.createChooser(intent, "Share via") : intent.setPackage(toPackage);
        if (!(context instanceof Activity)) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(start);
        } catch (ActivityNotFoundException e) {
            // The missing-app message assumes the package passed by shareOnWhatsApp, the only
            // caller here that passes one.
            showMessage(context, toPackage == null ? "No app can share this" : "WhatsApp is not installed");
        }
    }

    public static void shareImage(Context context, Uri image, String text) {
        share(context, image, text, null);
    }

    public static void shareOnWhatsApp(Context context, Uri image, String link) {
        share(context, image, link, "com.whatsapp");
    }

    // ---- Opening other screens and apps ----

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessage(context, "No app can open this");
        }
    }

    public static void openUrl(String url, Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openLink(Context context, String url) {
        openUrl(url, context);
    }

    public static void sendEmail(Context context, String[] to) {
        // SENDTO with a bare mailto: Uri limits the choice to e-mail apps; the recipients travel
        // in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        start(context, intent);
    }

    public static void dialNumber(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void promptEnableLocation(Activity activity) {
        start(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The post page, where the video or picture plays full size. */
    public static void openMedia(Context context, String postId) {
        start(context, new Intent(context, NewCommentActivity.class).putExtra("postId", postId));
    }

    // ---- Device ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only says that a connected network exists, not that the internet answers through it; a
        // missing service counts as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static long generateId() {
        return System.currentTimeMillis();
    }

    /** True when granted; otherwise asks for it and answers false. */
    private static boolean checkPermission(Activity activity, String permission) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        // false means the permission was asked for, not refused. The answer reaches
        // onRequestPermissionsResult with request code 100 for every permission, so the
        // permissions array tells camera from storage.
        activity.requestPermissions(new String[]{permission}, 100);
        return false;
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ---- Contacts for the invite screen ----

    private static List<Contact> readContacts(Context context, Uri table, String valueColumn, boolean phone) {
        List<Contact> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String nameColumn = ContactsContract.Contacts.DISPLAY_NAME;
        // Column 0 is the display name and column 1 the number or address, as projected. The data
        // table holds one row per number or address, so a contact with two numbers appears twice.
        // A null cursor gives an empty list, since try-with-resources skips closing a null
        // resource.
        try (Cursor cursor = resolver.query(table, new String[]{nameColumn, valueColumn}, null, null, nameColumn + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.name = cursor.getString(0);
                if (phone) contact.number = cursor.getString(1);
                else contact.email = cursor.getString(1);
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** The device contacts with a phone number. */
    public static List<Contact> getTeams(Context context) {
        return readContacts(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER, true);
    }

    /** The device contacts with an e-mail address. */
    public static List<Contact> getPlayers(Context context) {
        return readContacts(context, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.ADDRESS, false);
    }

    /** A background colour for a contact without a photo. */
    public static int randomColorResource() {
        int[] colors = {android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_purple, android.R.color.holo_red_light};
        // Returns a colour resource id, not a colour value, so it must be resolved through
        // getColor before use; a new Random is made on each call.
        return colors[new Random().nextInt(colors.length)];
    }

    public static void onInviteStatusChecked(Context context) {
        selectedCount++;
    }

    /** The fielding leaderboard can be ordered by the columns it shows: catches, run outs, stumps. */
    public static List<TeamListResponse.FilterOption> getFilterOptions() {
        // Arrays.asList gives a fixed-size list, so add and remove throw
        // UnsupportedOperationException. New options are built on every call, in this order.
        return Arrays.asList(
                new TeamListResponse.FilterOption("Catches", "catches"),
                new TeamListResponse.FilterOption("Run Outs", "run_outs"),
                new TeamListResponse.FilterOption("Stumps", "stumps"));
    }
}
