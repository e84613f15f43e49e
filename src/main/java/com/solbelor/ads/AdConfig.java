/*
 * Holds process-wide ad and analytics settings as static fields and loads them from a remote
 * four-line text file. init records the activity, the default id and the listener, and builds the
 * file URL. loadConfigAsync then downloads and parses the file on a worker thread and posts the
 * result to loadHandler. On success, loadHandler calls initAds on every AdController registered
 * through registerAd and then calls the listener. AdController reads the parsed weights, ids and
 * switches directly, and configFailed, true until a download succeeds, tells it whether to fall
 * back to the default admob id. initServices, onStart and onStop are separate and touch only the
 * services whose keys were given.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.flurry.android.f;
import com.google.android.apps.analytics.h;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AdConfig {

    /**
     * Set by init. notifyAdControllers passes it to each controller's initAds, so it must be set
     * before a load completes.
     */
    public static Activity currentActivity;

    /**
     * The parsed ids and weights below are written by the worker thread in fetchConfig and read by
     * AdController. Each keeps its previous value when its part of the file fails to parse.
     */
    public static float mobsageWeight;
    public static String mobsageId;

    public static float smartmadRate;
    public static String smartmadId;

    public static float admobRate;
    public static String admobId;

    public static float secondAdmobRate;
    public static String secondAdmobId;

    /**
     * False until initServices finds a non-empty key for the service. onStart and onStop check
     * these, so calling them before initServices does nothing.
     */
    private static boolean analyticsEnabled;
    private static boolean tapjoyEnabled;
    private static boolean flurryEnabled;

    public static String defaultAdmobId;

    /**
     * Set by disableAds. When true, loadConfigAsync starts no thread and AdController neither
     * builds nor shows views.
     */
    public static boolean disabled = false;
    public static boolean adEnabled = true;
    public static boolean localeEnabled = true;
    public static boolean mobclixEnabled = true;

    /**
     * Starts true so that, until a download succeeds, controllers show only the default admob
     * view. Parse errors inside a line do not set it.
     */
    public static boolean configFailed = true;

    private static String analyticsKey;
    private static String tapjoyAppId;
    private static String tapjoyAppSecret;
    private static String flurryKey;

    /**
     * Assigned only when analyticsEnabled is set, which is why onStart checks that flag before
     * using it.
     */
    private static h analyticsTracker;

    private static BannerListener loadListener;

    public static void disableAds() {
        AdConfig.disabled = true;
    }

    public static float offerWallTapjoyWeight = 0f;
    public static float offerWallSponspayWeight = 1f;

    /**
     * Controllers notified after a successful load. One registered after that load gets no initAds
     * call from here.
     */
    private static ArrayList<AdController> adList = new ArrayList<AdController>();

    /**
     * Always asks for controllers to be notified on load. Call it, then registerAd, then
     * loadConfigAsync.
     */
    public static void init(Activity act, String defaultAdmobId, String configName, final BannerListener listener) {
        AdConfig.setup(act, defaultAdmobId, configName, true, listener);
    }

    /**
     * Only records settings and builds the config URL. No request is made until loadConfigAsync.
     * configName is inserted unchanged as the file name.
     */
    private static void setup(Activity act, String defaultAdmobId,
                              String configName, boolean needNotify, final BannerListener listener) {
        AdConfig.loadListener = listener;
        notifyOnLoad = needNotify;
        AdConfig.defaultAdmobId = defaultAdmobId;
        currentActivity = act;
        AdConfig.configUrl = "http://apps.config.example/ads/" + configName + ".txt";
    }

    private static String configUrl = "";

    public static void onStart(Context context) {
        if (flurryEnabled) {
            f.a(context, flurryKey);
        }

        if (analyticsEnabled) {
            analyticsTracker.a("/gameScreen");
            analyticsTracker.b();
            analyticsTracker.d();
        }
    }

    /**
     * Each service is enabled only when its key is non-null and non-empty. For example, an empty
     * tapjoyAppId leaves tapjoy off while a non-empty flurryKey still turns flurry on. The keys
     * are stored before the checks so onStart and onStop can reuse flurryKey.
     */
    public static void initServices(Context ctx, String analyticsTrackCode,
                                    String tapjoyAppId, String tapjoySecretId, String flurryKey) {
        AdConfig.analyticsKey = analyticsTrackCode;
        AdConfig.tapjoyAppId = tapjoyAppId;
        AdConfig.tapjoyAppSecret = tapjoySecretId;
        AdConfig.flurryKey = flurryKey;

        analyticsEnabled = true;
        tapjoyEnabled = true;
        flurryEnabled = true;

        if (AdConfig.tapjoyAppId == null || AdConfig.tapjoyAppId.equals("")) {
            tapjoyEnabled = false;
        }

        if (AdConfig.flurryKey == null || flurryKey.equals("")) {
            flurryEnabled = false;
        }

        if (AdConfig.analyticsKey == null || analyticsTrackCode.equals("")) {
            analyticsEnabled = false;
        }

        if (tapjoyEnabled) {
            // init tapjoy ctx
            com.tapjoy.b.a(ctx, AdConfig.tapjoyAppId, AdConfig.tapjoyAppSecret);
        }

        if (analyticsEnabled) {
            analyticsTracker = h.a();
            analyticsTracker.a(AdConfig.analyticsKey, ctx);
        }

    }

    public static void registerAd(AdController ad) {
        adList.add(ad);
    }

    /**
     * Expects integers separated by semicolons, where 1 means on. "1;0" sets adEnabled true and
     * localeEnabled false and leaves mobclixEnabled at its prior value, while "1;1;0" also turns
     * mobclix off. Fields are set in order, so a bad second item keeps the already parsed first
     * one. Errors, including a null line, are only printed.
     */
    private static void parseSwitches(String switchesLine) {
        try {
            String[] flagStr = switchesLine.split(";");
            AdConfig.adEnabled = Integer.parseInt(flagStr[0]) == 1;
            AdConfig.localeEnabled = Integer.parseInt(flagStr[1]) == 1;
            if (flagStr != null && flagStr.length > 2) {
                AdConfig.mobclixEnabled = Integer.parseInt(flagStr[2]) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set from init's argument. When false, a successful load calls neither initAds nor the
     * listener.
     */
    public static boolean notifyOnLoad = false;

    /**
     * The download runs off the calling thread and results come back through loadHandler, so
     * callers should wait for the listener before reading the parsed fields.
     */
    public static void loadConfigAsync() {
        if (!disabled) {
            new Thread() {
                @Override
                public void run() {
                    fetchConfig(new ConfigCallback() {

                        @Override
                        public void onSuccess() {
                            AdConfig.configFailed = false;
                            if(loadHandler != null){
                            	loadHandler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onFailure() {
                            AdConfig.configFailed = true;
                            
                            if(loadHandler != null){
                            	loadHandler.sendEmptyMessage(1);
                            }
                        }

                    });
                }
            }.start();
        }
    }
    
    /**
     * Built when the class is first loaded, so it is tied to that thread's Looper and
     * handleMessage runs there rather than on the download thread. Message 0 means success, 1
     * means failure.
     */
    private static Handler loadHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 0:
				Logger.debug("Load Success!");
				if(notifyOnLoad){
					notifyAdControllers();
					if(loadListener != null){
						loadListener.onLoadFinished();
					}
				}
				break;
			// On failure the controllers are not initialised, but the listener still gets
			// onLoadFinished. loadAds then falls back to default ads because configFailed stays
			// true.
			case 1:
				if(loadListener != null){
					Logger.debug("Load Failed!");
					loadListener.onLoadFinished();
				}
				break;
			default:
				break;
			}
    		
    	};
    };

    public static void onStop(Context ctx) {
        if (flurryEnabled) {
            f.a(ctx);
        }
    }

    /**
     * Reads four lines: switches, then mobsage and smartmad, then admob, then offer wall weights.
     * A missing line reaches its parser as null and is absorbed there. onFailure is therefore
     * reported only when the download or reader setup throws, for example on a non-200 status.
     */
    private static void fetchConfig(ConfigCallback configCallback) {
        try {
            StringReader strReader = new StringReader(downloadConfig(AdConfig.configUrl));
            BufferedReader bufReader = new BufferedReader(strReader);

            String line1 = bufReader.readLine(); // switches
            String line2 = bufReader.readLine(); // mobsage and smartmad
            String line3 = bufReader.readLine(); // admob
            String line4 = bufReader.readLine(); // offer wall weights
            Logger.info("line4:" + line4);

            parseSwitches(line1);
            parseMobsageConfig(line2);
            parseAdmobConfig(line3);
            parseOfferWallConfig(line4);
            logDebugInfo();

            if (configCallback != null) {
                configCallback.onSuccess();
            }
        } catch (Exception e) {
            Logger.info("Load Config Failed!");
            e.printStackTrace();
            Logger.info(e.getMessage());
            if (configCallback != null) {
                configCallback.onFailure();
            }
        }
    }

    /**
     * Expects "weight:id;rate:id". For example, "0.3:idA;0.5:idB" gives mobsageWeight 0.3 and
     * smartmadRate 0.5, which are later compared against one random number in [0,1). A malformed
     * part stops parsing midway, leaving later fields unchanged.
     */
    private static void parseMobsageConfig(String mobsageLine) {
        try {
            String[] mobsageItems = mobsageLine.split(";");
            String[] mobsageDefault = mobsageItems[0].split(":");
            mobsageWeight = Float.parseFloat(mobsageDefault[0]);
            mobsageId = mobsageDefault[1];
            String[] smartmadItems = mobsageItems[1].split(":");
            smartmadRate = Float.parseFloat(smartmadItems[0]);
            smartmadId = smartmadItems[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "rate:id" with an optional second "rate:id" after a semicolon; without it, the
     * second admob fields keep their old values. AdController compares admobId to defaultAdmobId
     * to decide whether a new view is needed.
     */
    private static void parseAdmobConfig(String admobLine) {
        try {
            String[] admobItems = admobLine.split(";");
            // default
            String[] admobDefault = admobItems[0].split(":");
            admobRate = Float.parseFloat(admobDefault[0]);
            admobId = admobDefault[1];

            if (admobItems.length > 1) {
                String[] secondAdmobDefault = admobItems[1].split(":");
                secondAdmobRate = Float.parseFloat(secondAdmobDefault[0]);
                secondAdmobId = secondAdmobDefault[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the default locale's country code with "CN". AdController uses the result to choose
     * between the weighted and the rate-based selection.
     */
    public static boolean isChinaLocale() {
    	String country = Locale.getDefault().getCountry();
        return  country == null ? false : country.equals("CN");
    }

    /**
     * Expects two floats such as "0.4;0.6". The defaults 0 and 1 remain if the line is missing; if
     * only the first parses, the second keeps its old value.
     */
    private static void parseOfferWallConfig(String offerWallLine) {
        try {
            String[] offerWallItems = offerWallLine.split(";");
            offerWallTapjoyWeight = Float.parseFloat(offerWallItems[0]);
            Logger.info("offerWallTapjoyWeight:" + offerWallTapjoyWeight);
            offerWallSponspayWeight = Float.parseFloat(offerWallItems[1]);
            Logger.info("offerWallSponspayWeight:" + offerWallSponspayWeight);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(e.getMessage());
        }
    }

    /**
     * Any status other than 200 aborts the request and throws, which fetchConfig turns into
     * onFailure. The body is returned as one string for line-by-line parsing.
     */
    private static String downloadConfig(String url) throws URISyntaxException,
            IOException, Exception {
        String result = "";
        HttpGet httpGet = new HttpGet(new URI(url));
        httpGet.setHeader("Content-Type", "text/json");
        httpGet.setHeader("Content-Encoding", "UTF-8");
        HttpClient client = new DefaultHttpClient();

        HttpResponse response = client.execute(httpGet);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = EntityUtils.toString(response.getEntity());
        } else {
            httpGet.abort();
            throw new IOException("Network Error:"
                    + response.getStatusLine() + ",Error Code:"
                    + response.getStatusLine().getStatusCode());
        }

        return result;
    }

    /**
     * Runs on loadHandler's thread after a successful load when notifyOnLoad is set, passing the
     * activity recorded by init to each registered controller.
     */
    private static void notifyAdControllers() {
        for (AdController ad : adList) {
            ad.initAds(AdConfig.currentActivity);
        }
    }

    /**
     * Logs the parsed values; the second admob fields and mobclixEnabled are not included.
     */
    private static void logDebugInfo() {
        Logger.info("===================== DEBUG START ==================");

        Logger.info("isEnableLocale:" + AdConfig.localeEnabled);
        Logger.info("isEnableAd:" + AdConfig.adEnabled);

        Logger.info("mobsageId:" + AdConfig.mobsageId);
        Logger.info("mobsageWeight:" + AdConfig.mobsageWeight);

        Logger.info("smartmadId:" + AdConfig.smartmadId);
        Logger.info("smartmadRate:" + AdConfig.smartmadRate);

        Logger.info("admobId:" + AdConfig.admobId);
        Logger.info("defaultAdmobId:" + AdConfig.defaultAdmobId);
        Logger.info("admobRate:" + AdConfig.admobRate);

        Logger.info("configFilePath:" + AdConfig.configUrl);
        Logger.info("offerWallTapjoyWeight:" + AdConfig.offerWallTapjoyWeight);
        Logger.info("offerWallSponspayWeight:" + AdConfig.offerWallSponspayWeight);

        Logger.info("===================== DEBUG END ==================");

    }
}
