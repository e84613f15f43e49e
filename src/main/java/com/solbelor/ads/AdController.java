/*
 * Manages one banner slot: a wrapper layout found by resource id holds several ad views, and the
 * show methods reveal one while hiding the rest. The constructor adds a hidden view for the
 * default admob id. initAds, called by AdConfig after the remote file loads, adds the remotely
 * configured views. loadAds then draws a random number against the weights parsed in AdConfig to
 * pick which view to show. A smartmad listener event is routed through switchHandler to fall back
 * to admob, and all settings come from AdConfig's static fields.
 */
package com.solbelor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.a_2;
import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.mobclix.android.sdk.f;

public class AdController {

    private com.google.ads.AdView admobView;

    private AdView smartAdView;
    private MobclixMMABannerXLAdView mobclixView;

    private RelativeLayout adWrapper;

    private View placeholderView;
    private ViewGroup adGroup;

    private boolean defaultMode = false;

    private float spareWeight = 0.0f;
    private float spareThreshold = 0.0f;
    private int spareCount = 0;

    /**
     * Maps message codes to show methods (0 smartmad, 1 mobsage, 2 admob, 3 mobclix) so listener
     * callbacks change views on the handler's thread. Only code 2 is sent in this class.
     */
    private Handler switchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                showSmartmadAd();
                break;
            case 1:
                showMobsageAd();
                break;
            case 2:
                showAdmobAd();
                break;
            case 3:
                showMobclixAd();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Set after the first admob request and reset when createAdmob replaces the view. Later
     * showAdmobAd calls only change visibility.
     */
    private boolean admobLoaded = false;

    /**
     * The wrapper must already be in the activity's layout. If it is missing, no views are built,
     * and later show calls change nothing visible because showView and hideView skip null.
     */
    public AdController(Activity ctx, int resId) {
        if (!AdConfig.disabled) {
            adWrapper = ctx.findViewById(resId);
            if (adWrapper == null) {
                Logger.info("AD wrapper doesn't exist!");
            } else {
                createDefaultAdmob(ctx);
            }
        }
    }

    /**
     * rnd comes from Math.random. With mobsageWeight 0.3 and smartmadRate 0.5, a value of 0.2
     * shows mobsage, while 0.6 and 0.9 both show smartmad. Any value above 0.3 ends on smartmad.
     */
    private void selectAdForWeight(float rnd) {
        if (rnd >= 0 && rnd <= (AdConfig.mobsageWeight)) {
            showMobsageAd();
        } else if (rnd > AdConfig.mobsageWeight
                && rnd <= (AdConfig.mobsageWeight + AdConfig.smartmadRate)) {
            // smartmad
            showSmartmadAd();
        } else {
            showSmartmadAd();
        }
    }

    private void sendAdMessage(int msgWhat) {
        if (switchHandler != null) {
            switchHandler.sendEmptyMessage(msgWhat);
        }
    }

    /**
     * Null is ignored, so views that were never created are skipped by every show method.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * With admobRate 0.7, rnd 0.5 shows admob and 0.8 shows mobclix. An admobRate of 1 or more
     * makes every draw pick admob.
     */
    private void selectAdForAdmobRate(float rnd) {
        if (rnd >= 0 && rnd <= AdConfig.admobRate) {
            showAdmobAd();
        } else if (rnd > AdConfig.admobRate && rnd <= 1) {
            showMobclixAd();
        } else {
            // default
            showMobclixAd();
        }

    }

    /**
     * Added hidden and without a request; the first showAdmobAd call makes it visible and requests
     * an ad. Errors are only printed, leaving admobView null.
     */
    private void createDefaultAdmob(Activity ctx) {
        try {

            admobView = new com.google.ads.AdView(ctx,
                    com.google.ads.d.a, AdConfig.defaultAdmobId);
            adWrapper.addView(admobView);
            admobView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is added hidden and its listener only logs load results. A request is started each
     * time showMobclixAd runs.
     */
    private void createMobclix(Activity ctx) {
        try {
            mobclixView = new MobclixMMABannerXLAdView(ctx);

            adWrapper.addView(mobclixView);
            mobclixView.setVisibility(View.GONE);

            mobclixView.a(new f() {

                @Override
                public void a(com.mobclix.android.sdk.e adView, String arg1) {

                }

                @Override
                public boolean a(com.mobclix.android.sdk.e adView, int arg1) {
                    return false;
                }

                @Override
                public void b(com.mobclix.android.sdk.e adView) {

                }

                @Override
                public String a() {
                    return null;
                }

                @Override
                public String b() {
                    return null;
                }

                @Override
                public void a(com.mobclix.android.sdk.e adView) {
                    Logger.info("Mobclix onSuccessfulLoad!");
                }

                @Override
                public void b(com.mobclix.android.sdk.e adView, int errorCode) {
                    Logger.info("Mobclix onFailedLoad：" + errorCode);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the wrapper but hides each view this class holds.
     */
    private void showMobsageAd() {
        Logger.debug("show mobsage ad");

        showView(adWrapper);

        hideView(adGroup);
        hideView(placeholderView);
        hideView(mobclixView);
        hideView(smartAdView);
        hideView(admobView);
    }

    /**
     * A new view is made only when the remote id differs from the default id; it takes the place
     * of the default view and gets its own request. Otherwise the default view created in the
     * constructor keeps serving admob.
     */
    private void createAdmob(Activity ctx) {

        if (!AdConfig.defaultAdmobId.equals(AdConfig.admobId)) {
            // The old view is removed first so the wrapper holds one admob view. Resetting
            // admobLoaded gives the new view its own request on the next showAdmobAd.
            adWrapper.removeView(admobView);
            admobLoaded = false;
            admobView = new com.google.ads.AdView(ctx,
                    com.google.ads.d.a, AdConfig.admobId);
            admobView.a(new com.google.ads.b() {

                @Override
                public void a(a_2 ad, com.google.ads.c.a errorCode) {
                    Logger.info("Admob onFailedToReceiveAd：" + errorCode);
                }

                @Override
                public void a(a_2 ad) {
                    Logger.info("Admob onReceiveAd!");
                }

                @Override
                public void b(a_2 ad) {

                }

                @Override
                public void c(a_2 ad) {

                }

                @Override
                public void d(a_2 ad) {

                }

            });

            adWrapper.addView(admobView);
            admobView.setVisibility(View.GONE);
        }

    }

    private void showSmartmadAd() {
        Logger.debug("show smartmad ad");

        showView(adWrapper);

        showView(smartAdView);

        hideView(adGroup);
        hideView(placeholderView);
        hideView(mobclixView);
        hideView(admobView);
    }

    /**
     * Created only on the China locale path in initAds. When its listener reports event 3, the
     * slot switches to admob through switchHandler rather than inside the callback.
     */
    private void createSmartmad(Activity ctx) {
        smartAdView = new AdView(ctx, null,
                0, AdConfig.smartmadId, 60, 0, 3,
                false);
        adWrapper.addView(smartAdView);
        smartAdView.setVisibility(View.GONE);

        smartAdView.setListener(new AdListener() {

            @Override
            public void onAdEvent(AdView adView, int event) {
                Logger.info("SMART onAdEvent："
                        + event);

                if (event == 3) {
                    Logger.info("SMART EVENT_INVALIDAD");
                    // we should show admob
                    sendAdMessage(2);
                }
            }

            @Override
            public void onAdFullScreenStatus(boolean fullScreen) {
            }

        });
    }

    private void showMobclixAd() {
        Logger.debug("show mobclix ad");

        showView(adWrapper);

        showView(mobclixView);

        hideView(adGroup);
        hideView(placeholderView);

        // start requesting ad
        if (mobclixView != null) {
            // Each call starts a new request on the mobclix view. Exceptions are printed so the
            // remaining views are still hidden.
            try {
                mobclixView.f();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        hideView(smartAdView);
        hideView(admobView);
    }

    private void prepareAds(Activity ctx) {
    }

    /**
     * Only the first call for each admob view makes the request; later calls just reveal it.
     */
    private void showAdmobAd() {
        Logger.debug("show admob ad");

        // show adwrapper
        showView(adWrapper);

        // show admobView
        if (admobView != null) {
            admobView.setVisibility(View.VISIBLE);
            if (!admobLoaded) {
                Logger.info("Load Admob Ad");
                admobView.a(new com.google.ads.c());
                admobLoaded = true;
            }
        }

        // hide other views
        hideView(adGroup);
        hideView(placeholderView);
        hideView(mobclixView);
        hideView(smartAdView);

    }

    /**
     * Used when the remote file did not load. It shows whichever admob view exists, normally the
     * one built with the default id in the constructor.
     */
    private void showDefaultAds() {
        Logger.debug("Show default ads");
        showAdmobAd();
    }

    /**
     * Draws a new random number, so each call may show a different ad.
     */
    public void refresh() {
        loadAds();
    }

    /**
     * Builds the configured views and does nothing until a download has succeeded. With locale
     * switching on and a China locale it adds smartmad, admob and mobclix; otherwise it adds admob
     * and mobclix.
     */
    public void initAds(Activity ctx) {
        try {
            if (!AdConfig.disabled) {
                if (defaultMode) {
                    if (!AdConfig.defaultAdmobId
                            .equals(AdConfig.admobId)) {
                        createAdmob(ctx);
                    }
                    return;
                }

                // Both the remote values and the wrapper are needed, since every create method
                // adds its view to the wrapper.
                if (!AdConfig.configFailed && adWrapper != null) {

                    try {

                        if (AdConfig.localeEnabled) {
                            if (AdConfig.isChinaLocale()) {
                                if (ctx == null) {
                                    Logger.info("ctx is null!");
                                }
                                prepareAds(ctx);
                                // create smartmad
                                createSmartmad(ctx);
                                // create admob
                                createAdmob(ctx);
                                createMobclix(ctx);

                            } else {
                                createAdmob(ctx);
                                createMobclix(ctx);

                            }
                        } else {
                            createAdmob(ctx);
                            createMobclix(ctx);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The chosen view must already exist from initAds, or the show method only reveals the
     * wrapper. With adEnabled false nothing changes, and with configFailed the default admob view
     * is shown.
     */
    public void loadAds() {
        try {
            if (!AdConfig.disabled) {
                if (defaultMode) {
                    showDefaultAds();
                } else {
                    if (AdConfig.adEnabled) {

                        if (AdConfig.configFailed) {
                            showDefaultAds();
                        } else {

                            // A value in [0,1), compared against the cumulative weights in the
                            // select methods.
                            float rnd = (float) Math.random();

                            if (AdConfig.localeEnabled) {
                                Logger.info("isEnableLocale");
                                if (AdConfig.isChinaLocale()) {
                                    selectAdForWeight(rnd);
                                } else {
                                    selectAdForAdmobRate(rnd);
                                }
                            } else {
                                selectAdForAdmobRate(rnd);
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the slot only when ads are enabled and disabled is false. The inner views keep their
     * visibility until the next loadAds call, which shows the wrapper again.
     */
    public void hideAds() {
        if (!AdConfig.disabled && AdConfig.adEnabled) {
            hideView(adWrapper);
            hideView(placeholderView);
            hideView(adGroup);
        }

    }

}
