/*
 * Collects stateless Android helpers for device identity, SIM phone-number checks, radio and power
 * state, view selection, WebView setup and small conversions. Some of them form chains.
 * canUseUsimNumber checks the network type first, then asks isUsimNumberUsable, which relies on
 * findUsablePhoneNumber and the line-1 number. getDeviceUuid stores its result in AppRepository,
 * so later calls skip the derivation. createGson supplies the Gson that ErrorMessages uses to read
 * error bodies. The phone-number lookups check READ_PHONE_STATE themselves and give null without
 * it.
 */
package app.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import api.NullSafeAdapterFactory;
import app.repository.AppRepository;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import logging.Logger;

import net.fennovik.yapwork.R;
import net.fennovik.yapwork.data.model.ExceptDateData;
import net.fennovik.yapwork.data.model.VersionData;

public class DeviceUtils {

  /**
   * Broadcasts the badge-count update action carrying the app's package name, its launch activity
   * class name and the count; no result or receiver is checked.
   */
  public static void sendBadgeCount(Context ctx, int count) {
    Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
    intent.putExtra("badge_count_package_name", "net.fennovik.yapwork");
    intent.putExtra("badge_count_class_name", "net.fennovik.yapwork.ui.splash.SplashActivity");
    intent.putExtra("badge_count", count);
    ctx.sendBroadcast(intent);
  }

  public static void sendFeedbackEmail(Context ctx) {
    // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the support
    // address from resources fills the recipient field.
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse("mailto:"));
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ctx.getString(R.string.text_cs_email)});
    // NEW_TASK lets this start from a non-Activity context such as the application context.
    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Without this check startActivity would throw ActivityNotFoundException on a device with no
    // email app; in that case nothing happens.
    if (emailIntent.resolveActivity(ctx.getPackageManager()) != null) {
      ctx.startActivity(emailIntent);
    }
  }

  /**
   * Returns the stored device id when one exists, so the value stays fixed once saved. Otherwise
   * it builds a name-based UUID from ANDROID_ID. When ANDROID_ID equals the excluded constant, it
   * uses the telephony device id if READ_PHONE_STATE is granted, else a random UUID. The result is
   * saved before returning.
   */
  public static String getDeviceUuid(Context ctx, AppRepository appRepository) {
    String tmpString = appRepository.getUserDeviceId();
    if (!StringUtils.isBlank(tmpString)) {
      return tmpString;
    }
    UUID uuid;
    String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    if (!"9774d56d682e549c".equals(androidId)) {
      // nameUUIDFromBytes is deterministic, so the same ANDROID_ID maps to the same UUID even if
      // the stored id is lost.
      uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
    } else {
      if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
        // A random UUID stays stable only because it is saved below; clearing the stored id
        // produces a new one.
        uuid = UUID.randomUUID();
      } else {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        final String deviceId = tm.getDeviceId();
        if (deviceId != null) {
          uuid = UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8));
        } else {
          uuid = UUID.randomUUID();
        }
      }
    }
    String finalString = uuid.toString();
    appRepository.saveUserDeviceId(finalString);
    return finalString;
  }

  /**
   * Builds a new Gson on each call that writes null fields explicitly and registers
   * NullSafeAdapterFactory.
   */
  public static final Gson createGson() {
    return new GsonBuilder()
      .registerTypeAdapterFactory(new NullSafeAdapterFactory())
      .serializeNulls()
      .create();
  }

  /**
   * Formats the current instant's offset from the default time zone with the ZZZZZ pattern, so the
   * result reflects any daylight-saving shift in effect now.
   */
  public static String getTimeZoneOffset() {
    Calendar cal = new GregorianCalendar();
    SimpleDateFormat format = new SimpleDateFormat("ZZZZZ");
    return format.format(cal.getTime());
  }

  /**
   * Reads the line-1 number only when READ_PHONE_STATE is granted and strips dashes so it can be
   * compared; without the permission it returns null.
   */
  private static String getLine1Number(Context ctx) {
    String phoneNumber = null;
    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
      TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
      phoneNumber = telephonyManager.getLine1Number();
    }

    if (!StringUtils.isBlank(phoneNumber)) {
      phoneNumber = phoneNumber.replace("-", "");
    }
    return phoneNumber;
  }

  /**
   * Looks for a device number matching phoneNumber. The line-1 number is tried first. Only when it
   * is blank or differs are the active subscriptions scanned, on API 22 and above, taking the
   * first whose dash-stripped number matches. If none matches, the unmatched line-1 number
   * (possibly null) is returned, so callers must compare again.
   */
  public static String findUsablePhoneNumber(Context ctx, String phoneNumber) {
    String usimPhoneNumber = null;
    if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
      usimPhoneNumber = getLine1Number(ctx);
      if (StringUtils.isBlank(usimPhoneNumber) || !PhoneNumberUtils.compare(usimPhoneNumber, phoneNumber)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
          SubscriptionManager subscriptionManager = SubscriptionManager.from(ctx);
          List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
          if (!ListUtil.isEmpty(subscriptions)) {
            for (SubscriptionInfo subscriptionInfo : subscriptions) {
              // Subscriptions with no stored number are skipped.
              if (subscriptionInfo != null && !StringUtils.isBlank(subscriptionInfo.getNumber())) {
                final String number = subscriptionInfo.getNumber();
                String simNumber = number.replace("-", "");
                if (PhoneNumberUtils.compare(simNumber, phoneNumber)) {
                  Logger.debug("break usimPhoneNumber %s, phoneNumber %s", simNumber, phoneNumber);
                  usimPhoneNumber = simNumber;
                  break;
                }
              }
            }
          }
        }
      }
    }
    return usimPhoneNumber;
  }

  /**
   * Uses the window token of rootView, so any view in the target window can be passed.
   */
  public static void hideKeyboard(View rootView) {
    Context ctx = rootView.getContext();
    InputMethodManager mgr = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    mgr.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
  }

  /**
   * Devices with no Bluetooth adapter report false instead of failing.
   */
  public static boolean isBluetoothEnabled() {
    boolean isBleOn = false;
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBluetoothAdapter != null) {
      isBleOn = mBluetoothAdapter.isEnabled();
    }
    return isBleOn;
  }

  /**
   * Battery-optimization exemption is only queried from API 23, so older devices always report
   * false here.
   */
  public static boolean isIgnoringBatteryOptimizations(Context ctx) {
    PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
    boolean isBatteryOptimizationDisabled = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      isBatteryOptimizationDisabled = pm.isIgnoringBatteryOptimizations(ctx.getPackageName());
    }
    return isBatteryOptimizationDisabled;
  }

  /**
   * Location counts as on when either the GPS or the network provider is enabled.
   */
  public static boolean isLocationEnabled(Context ctx) {
    final LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  /**
   * True only when both numbers are non-blank and PhoneNumberUtils.compare treats them as the
   * same. The second compare is needed because findUsablePhoneNumber can return a line-1 number
   * that did not match.
   */
  public static boolean isUsimNumberUsable(Context ctx, String phoneNumber) {
    String usimPhoneNumber = findUsablePhoneNumber(ctx, phoneNumber);
    boolean isUsable;
    if (!StringUtils.isBlank(usimPhoneNumber) && !StringUtils.isBlank(phoneNumber)) {
      isUsable = PhoneNumberUtils.compare(phoneNumber, usimPhoneNumber);
    } else {
      isUsable = false;
    }
    Logger.debug("usimPhoneNumber %s, phoneNumber %s, isUsable %s", usimPhoneNumber, phoneNumber, isUsable);
    return isUsable;
  }

  /**
   * Strips the dots from both versions and compares them as integers. For example, the current
   * 2.1.1 becomes 211 and a server version 2.2.0 becomes 220; since 211 < 220, an update is
   * required. Equal or lower values return false.
   */
  public static boolean isUpdateRequired(VersionData newVersionData) {
    final String versionNow = "2.1.1".replace(".", "");
    final String versionNext = newVersionData.getVersion().replace(".", "");

    if (StringUtils.parseInt(versionNow) < StringUtils.parseInt(versionNext)) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isWifiEnabled(Context ctx) {
    WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
    return wifiManager.isWifiEnabled();
  }

  /**
   * Converts each exception date from the view format to the month-dot format and attaches its
   * weekday name through StringUtils.parenthesize. It returns a new list, which is empty when
   * ListUtil.isEmpty reports no dates.
   */
  public static List<String> formatExceptDates(Context ctx, List<ExceptDateData> dates) {
    List<String> result = new ArrayList<>();
    if (ListUtil.isEmpty(dates)) {
      return result;
    }

    for (ExceptDateData data : dates) {
      String dateStr = data.getDate();
      // convertDate gives null for a date that does not parse, and that null is what reaches
      // parenthesize.
      dateStr = DateFormats.convertDate(
        dateStr,
        ctx.getString(R.string.date_format_view),
        ctx.getString(R.string.date_format_view_month_dot)
      );

      dateStr = StringUtils.parenthesize(ctx, dateStr, data.getWeekNm());
      result.add(dateStr);
    }

    return result;
  }

  /**
   * Same pairing as formatExceptDates, but keeps each date string as stored in ExceptDateData.
   */
  public static List<String> formatExceptDatesPlain(Context ctx, List<ExceptDateData> dates) {
    List<String> result = new ArrayList<>();
    if (ListUtil.isEmpty(dates)) {
      return result;
    }

    for (ExceptDateData data : dates) {
      String dateStr = StringUtils.parenthesize(ctx, data.getDate(), data.getWeekNm());
      result.add(dateStr);
    }

    return result;
  }

  /**
   * Marks only the view at selectedPosition as selected and clears all the others; a position
   * outside the array clears every view.
   */
  public static void selectView(View[] views, int selectedPosition) {
    final int len = views.length;
    for (int i = 0; i < len; i++) {
      final View view = views[i];
      view.setSelected(selectedPosition == i);
    }
  }

  /**
   * 블루투스 켜거나 끄기
   */
  @SuppressLint("MissingPermission")
  public static void setBluetoothOnOff(boolean isBleOn, int blePairingStatus) {
    // With no Bluetooth adapter, both branches are skipped and nothing changes.
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    Logger.debug("setBluetoothOnOff isBleOn %s", isBleOn);
    if (mBluetoothAdapter != null) {
      if (isBleOn) {
        Logger.debug("setBluetoothOnOff enable");
        mBluetoothAdapter.enable();
      } else {
        Logger.debug("setBluetoothOnOff blePairingStatus %s", blePairingStatus);
        // 블루투스 페어링 상태 비교
        if (blePairingStatus == 0) {
          // Only a pairing status of 0 turns Bluetooth off; any other status leaves the adapter as
          // it is.
          mBluetoothAdapter.disable();
        }
      }
    }
  }

  /**
   * Example: with inverted true and position 2, views 0, 1 and 3 are selected and view 2 is not.
   * With inverted false it behaves like selectView.
   */
  public static void setViewsSelected(View[] views, int selectedPosition, boolean inverted) {
    final int len = views.length;
    for (int i = 0; i < len; i++) {
      final View view = views[i];
      view.setSelected(selectedPosition == i ? !inverted : inverted);
    }
  }

  /**
   * Applies one fixed set of settings: JavaScript and DOM storage on, zoom off, wide viewport with
   * overview mode, mixed content in compatibility mode, and cookies accepted, including
   * third-party ones for this WebView.
   */
  public static void configureWebView(WebView webView) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setPluginState(WebSettings.PluginState.ON);
    settings.setSupportZoom(false);
    settings.setBuiltInZoomControls(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setLoadsImagesAutomatically(true);

    settings.setSupportMultipleWindows(false);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);

    settings.setSavePassword(false);
    settings.setSaveFormData(true);
    settings.setAllowFileAccess(true);

    settings.setLightTouchEnabled(false);
    settings.setDomStorageEnabled(true);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    // CookieManager is process-wide, so setAcceptCookie affects every WebView in the app, while
    // third-party acceptance is set per WebView.
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setAcceptThirdPartyCookies(webView, true);
  }

  /**
   * Copies the non-null fields declared directly on the object's class, static ones included, into
   * a map keyed by field name. Inherited fields are not visited. A null object yields an empty
   * map.
   */
  public static Map<String, Object> objectToMap(Object object) {
    // Create a new HashMap for this object
    Map<String, Object> map = new HashMap<>();

    // If this object is not null
    if (null != object) {

      // Loop through the fields of this class
      for (Field field : object.getClass().getDeclaredFields()) {

        // Make the field accessible
        field.setAccessible(true);

        // Get the value for this field
        Object value = null;

        // A field that cannot be read leaves value null, so it is skipped like a null field.
        try {
          value = field.get(object);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }

        // Ensure that this field isn't null
        if (null != value) {
          // Skip serialVersionUID and CREATOR
          if (!field.getName().equals("serialVersionUID") && !field.getName().equals("CREATOR")) {
            // Place the field and value in to the HashMap
            map.put(field.getName(), value);
            Logger.info("value = " + value);
          }
        }
      }
    }

    return map;
  }

  /**
   * Converts density-independent pixels to pixels and truncates; for example, 10 dp at density
   * 2.625 gives 26.25 and returns 26.
   */
  public static int dpToPx(Context ctx, int dp) {
    Resources r = ctx.getResources();
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
  }

  public static String getNetworkOperatorName(Context ctx) {
    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager.getNetworkOperatorName();
  }

  /**
   * A result of NETWORK_TYPE_UNKNOWN here makes canUseUsimNumber return false.
   */
  @SuppressLint("MissingPermission")
  public static int getNetworkType(Context ctx) {
    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager.getNetworkType();
  }

  /**
   * Lowercases the manufacturer before the contains check, so the match ignores the case of the
   * reported name.
   */
  public static boolean isHuawei() {
    return Build.MANUFACTURER.toLowerCase().contains("huawei");
  }

  /*
   * Usable only when the network type is known and a SIM number matches the requested phone number.
   */
  public static boolean canUseUsimNumber(Context ctx, String requestPhoneNumber) {
    // The network check runs first, so the SIM number lookup is skipped entirely when the type is
    // unknown.
    return !DeviceUtils.isNetworkTypeUnknown(ctx) && DeviceUtils.isUsimNumberUsable(ctx, requestPhoneNumber);
  }

  public static boolean isNetworkTypeUnknown(Context ctx) {
    int networkType = DeviceUtils.getNetworkType(ctx);
    return networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN;
  }


  /**
   * Shows the device's maker, model and Android version.
   */
  public static void showDeviceInfo(Context ctx) {
    Toast.makeText(ctx, Build.MANUFACTURER + " " + Build.MODEL + " / Android " + Build.VERSION.RELEASE, Toast.LENGTH_LONG).show();
  }
}
