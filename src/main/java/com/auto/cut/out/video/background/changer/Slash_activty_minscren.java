/*
 * Builds a home screen of six tiles, each made of a layout, an image and a text view, with a
 * native ad area and a WebView above them. When the network is up, onCreate requests a native ad
 * and loads a page into the WebView from an address that decrypt returns. It also requests storage
 * permission and wires all eighteen tile views to one click handler. onClick maps each tile to its
 * action: opening MainActivity or VideoCreationActivity, showing a rating dialog, or sending a
 * share intent. After either activity starts, d is called on mInterstitialAd when it is non-null.
 * The native ad delivered to loadNativeAd's callback is kept in nativeAd, bound to its view by
 * populateUnifiedNativeAdView, and a() is called on it in onDestroy.
 */
package com.auto.cut.out.video.background.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.startup.InterstitialLoadCallback;
import app.startup.PermissionChecker;
import app.startup.SplashAdCallback;
import c.b.c.h_2;

import com.auto.cut.out.video.background.changer.activity.MainActivity;
import com.auto.cut.out.video.background.changer.activity.VideoCreationActivity;
import com.auto.cut.out.video.background.changer.photo.gallery.pro.GlobalAppData;
import com.auto.cut.out.video.background.changer.rating.dialog.RateDialog;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.f.b.a.j1.g_2;
import d.f.b.b.a.c_2;
import d.f.b.b.a.e_2;
import d.f.b.b.a.f_2;
import d.f.b.b.a.l;
import d.f.b.b.a.r;
import d.f.b.b.a.s;
import ads.signal.i5;
import ads.signal.j1;
import ads.signal.k1;
import ads.signal.kg;
import ads.signal.l2;
import ads.signal.v1;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Slash_activty_minscren extends h_2 implements View.OnClickListener{

    public GlobalAppData appData;
    /**
     * Created in onCreate; onClick and onRequestPermissionsResult read it, so both rely on
     * onCreate having run first.
     */
    public PermissionChecker permissionChecker;
    public WebView webView;
    /**
     * Each layout, image and text of one tile is matched as a group of three ids in onClick, so a
     * tap anywhere on a tile has the same effect.
     */
    public LinearLayout cutLayout,frameLayout,frameLandLayout,creationLayout,rateLayout,shareLayout;
    public ImageView cutImage,frameImage,frameLandImage,creationImage,rateImage,shareImage;
    public TextView cutText,frameText,frameLandText,creationText,rateText,shareText;
    /**
     * Holds the latest native ad from loadNativeAd's callback; a() is called on an ad before it is
     * replaced and again in onDestroy.
     */
    public d.f.b.b.a.c0.b_2 nativeAd;
    /**
     * Checked for null before each call in onClick, so nothing is shown there while it is null.
     */
    public d.f.b.b.a.a0.a_2 mInterstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slshs_mainscren);
        this.appData = GlobalAppData.instance;
		 try {
				// The container is looked up before the network check so that the offline branch
				// can collapse it; any exception in this block is swallowed.
				RelativeLayout rel = (RelativeLayout) findViewById(R.id.relAds);

				if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
					g_2.n(this, new d.f.b.b.a.y.c_2() {
						@Override
						public void a(d.f.b.b.a.y.b_2 initializationStatus) {
						}
					});
					loadNativeAd();
				} else {
					// With no network the container's layout params get height 0, so the ad area
					// takes no space and no native ad is requested.
					ViewGroup.LayoutParams params = rel.getLayoutParams();
					params.height = 0;
				}
			} catch (Exception e) {
			}

        this.permissionChecker = new PermissionChecker(this);
        // If permission is still needed, onPermissionGranted waits for onRequestPermissionsResult;
        // otherwise it runs at once.
        if (this.permissionChecker.needsStoragePermission()) {
            this.permissionChecker.showPermissionDialog();
        } else {
            GlobalAppData.instance.onPermissionGranted();
        }

        // This block runs whatever the network state and sits outside any try, so an exception
        // from it propagates out of onCreate.
        g_2.n(this, new d.f.b.b.a.y.c_2() {
            @Override
            public void a(d.f.b.b.a.y.b_2 initializationStatus) {
            }
        });
        // The request is built from a builder that has nothing set on it.
        f_2.a_2 adBuilder = new f_2.a_2();
        f_2 adRequest = new f_2(adBuilder);
        // The load gets the unit id from R.string.ads_interstial and an InterstitialLoadCallback
        // bound to this activity.
        d.f.b.b.a.a0.a_2.a(this, getResources().getString(R.string.ads_interstial), adRequest, new InterstitialLoadCallback(this));

		 try {
			// A missing WebView or any settings failure is swallowed by the surrounding catch,
			// leaving the rest of onCreate to run.
			webView = (WebView) findViewById(R.id.wbviers);
			if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
				WebSettings settings = webView.getSettings();
				settings.setJavaScriptEnabled(true);

				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setDomStorageEnabled(true);
				if (GlobalAppData.interstitialShown) {
					// decrypt returns its input when decryption fails, so in that case the path is
					// appended to the Base64 text itself.
					webView.loadUrl(decrypt("oeUYZpNczXl4tsOuK/PV/6YzdZ+XtBxGXrEZjKOaAuzPambJefxKAcPfSQ4Goz+v") + "Start Ads/startads.html");
				} else {
					webView.loadUrl(decrypt("oeUYZpNczXl4tsOuK/PV/6YzdZ+XtBxGXrEZjKOaAuzPambJefxKAcPfSQ4Goz+v") + "Start Ads/startads.html");
				}
				// Colour 0 is fully transparent ARGB, so the screen behind shows through wherever
				// the page draws nothing.
				webView.setBackgroundColor(0);
				webView.setVisibility(View.VISIBLE);
			} else {
				// Offline, GONE removes the WebView from layout entirely rather than leaving a
				// blank gap.
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

        this.cutLayout = (LinearLayout) findViewById(R.id.cutlinyer);
        this.frameLayout = (LinearLayout) findViewById(R.id.myframe);
        this.frameLandLayout = (LinearLayout) findViewById(R.id.myframe_landacp);
        this.creationLayout = (LinearLayout) findViewById(R.id.linyerreations);
        this.rateLayout = (LinearLayout) findViewById(R.id.rate_frame);
        this.shareLayout = (LinearLayout) findViewById(R.id.linyer_shareapp);
        this.cutImage = (ImageView) findViewById(R.id.img_cutter);
        this.frameImage = (ImageView) findViewById(R.id.img_frame);
        this.frameLandImage = (ImageView) findViewById(R.id.img_frame_landacp);
        this.creationImage = (ImageView) findViewById(R.id.img_creation);
        this.rateImage = (ImageView) findViewById(R.id.img_rate);
        this.shareImage = (ImageView) findViewById(R.id.img_shareapps);
        this.cutText = (TextView) findViewById(R.id.cuttext);
        this.frameText = (TextView) findViewById(R.id.myframe_txt);
        this.frameLandText = (TextView) findViewById(R.id.myframe_txt_landacp);
        this.creationText = (TextView) findViewById(R.id.creationstext);
        this.rateText = (TextView) findViewById(R.id.rate_txt);
        this.shareText = (TextView) findViewById(R.id.sharetext);
        // Every tile view shares this activity as its listener; onClick tells them apart only by
        // view id.
        this.cutLayout.setOnClickListener(this);
        this.frameLayout.setOnClickListener(this);
        this.frameLandLayout.setOnClickListener(this);
        this.creationLayout.setOnClickListener(this);
        this.rateLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.cutImage.setOnClickListener(this);
        this.frameImage.setOnClickListener(this);
        this.frameLandImage.setOnClickListener(this);
        this.creationImage.setOnClickListener(this);
        this.rateImage.setOnClickListener(this);
        this.shareImage.setOnClickListener(this);
        this.cutText.setOnClickListener(this);
        this.frameText.setOnClickListener(this);
        this.frameLandText.setOnClickListener(this);
        this.creationText.setOnClickListener(this);
        this.rateText.setOnClickListener(this);
        this.shareText.setOnClickListener(this);
    }

    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to super first keeps the base activity's own permission handling intact
        // before the storage check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This re-checks needsStoragePermission instead of reading grantResults or requestCode.
        // onPermissionGranted therefore runs only once every required permission is held, and a
        // partial grant does nothing.
        if (!this.permissionChecker.needsStoragePermission()) {
            GlobalAppData.instance.onPermissionGranted();
        }
    }

    public void onClick(View v) {
        // Any exception that escapes the inner handlers is dropped silently, so a failed tap
        // simply does nothing.
        try {
            // This tile checks the network first and only then the permission, so offline users
            // get the toast even when permission is also missing.
            if (v.getId() == R.id.cutlinyer || v.getId() == R.id.img_cutter || v.getId() == R.id.cuttext) {
                if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                    if (this.permissionChecker.needsStoragePermission()) {
                        this.permissionChecker.showPermissionDialog();
                        return;
                    }
                    // Creation mode is cleared and null is passed to setSelection before
                    // MainActivity starts, so it does not open with an earlier selection.
                    GlobalAppData.isCreationMode = Boolean.valueOf(false);
                    GlobalAppData.instance.setSelection(null);
                    // This activity is not finished here, so it stays on the back stack while the
                    // new one opens.
                    startActivity(new Intent(this, MainActivity.class));

                    try {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.d(Slash_activty_minscren.this);
                            GlobalAppData.interstitialShown = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.myframe || v.getId() == R.id.img_frame || v.getId() == R.id.myframe_txt || v.getId() == R.id.myframe_landacp || v.getId() == R.id.img_frame_landacp || v.getId() == R.id.myframe_txt_landacp) {
            } else {
                // Unlike the first tile, this one has no network check; only the storage
                // permission gates it.
                if (v.getId() == R.id.linyerreations || v.getId() == R.id.img_creation || v.getId() == R.id.creationstext) {
                    if (this.permissionChecker.needsStoragePermission()) {
                        this.permissionChecker.showPermissionDialog();
                    } else {
                        startActivity(new Intent(this, VideoCreationActivity.class));
                        // startActivity only queues the launch, so this flag is already true
                        // before VideoCreationActivity's onCreate runs.
                        GlobalAppData.isCreationMode = true;

                        try {
                            if (mInterstitialAd != null) {
                                mInterstitialAd.d(Slash_activty_minscren.this);
                                GlobalAppData.interstitialShown = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (v.getId() == R.id.rate_frame || v.getId() == R.id.img_rate || v.getId() == R.id.rate_txt) {
                    try {
                        // The accent colour comes from resources at tap time, and any failure in
                        // building or showing the dialog is ignored.
                        RateDialog.show(this, "Rate Us", "Tell others what you think about this app", "Submit", "Maybe next time", "Thanks for the feedback", getResources().getColor(R.color.colorAccent), 4);
                    } catch (Exception e2) {
                    }
                } else if (v.getId() == R.id.linyer_shareapp || v.getId() == R.id.img_shareapps || v.getId() == R.id.sharetext) {
                    try {
                        // The shared text is the app name, a blank line, then a store address
                        // built from getPackageName().
                        Intent i = new Intent("android.intent.action.SEND");
                        // FLAG_ACTIVITY_NEW_TASK starts the receiving app in its own task rather
                        // than on this activity's stack.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setType("text/plain");
                        i.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(i);
                    } catch (Exception e3) {
                        // Reached when, for example, no installed app handles the send action,
                        // since startActivity then throws.
                        Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e4) {
        }
    }

    @SuppressLint("InlinedApi")
    public void onBackPressed() {
        // super.onBackPressed is never called; online it opens Cxrxtrss1 first, and either way
        // this activity finishes.
        try {
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                startActivity(new Intent(this, Cxrxtrss1.class));

                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    public void onResume() {
        // Both refreshes run before super.onResume, so they finish before the base class resumes.
        GlobalAppData.refreshState();
        GlobalAppData.refreshSession();
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Both onCreateView overloads only delegate to super and add no behaviour.
     */
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public void onDestroy() {
        // Calling a() on the held ad is guarded by a null check and a catch, so destruction always
        // reaches super.onDestroy.
        try {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    // Decrypts a Base64 DES-encrypted string; returns the input unchanged on failure.
    public static String decrypt(String message) {
        try {
            // DESKeySpec reads only the first 8 bytes of the array, so characters after the eighth
            // do not change the key.
            DESKeySpec keySpec = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which
            // none of the catch clauses below handle.
            byte[] encrypedPwdBytes = Base64.decode(message, 0);
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            // The plaintext bytes are turned into a String with the platform default charset,
            // which is UTF-8 on Android.
            return new String(cipher.doFinal(encrypedPwdBytes));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return message;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return message;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return message;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return message;
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return message;
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return message;
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return message;
        }
    }


    public final void loadNativeAd() {

        // The builder is tied to this activity and to the unit id from R.string.ads_native.
        e_2.a_2 builder = new e_2.a_2(this, getResources().getString(R.string.ads_native));

        builder.b(new d.f.b.b.a.c0.b_2.c_2() {
            @Override
            public void a(d.f.b.b.a.c0.b_2 loadedAd) {
                // An ad that arrives after the activity has started going away gets a() called on
                // it and is never shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    loadedAd.a();
                    return;
                }

                // The previous ad has a() called on it before being overwritten, so at most one ad
                // is held at a time.
                if (nativeAd != null) {
                    nativeAd.a();
                }

                nativeAd = loadedAd;
                // The placeholder is emptied before the new view is added, so only the latest ad
                // is shown.
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_custom, null);
                populateUnifiedNativeAdView(loadedAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        });

        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = new s(videoOptionsBuilder);

        // Native ad options carrying the video options
        try {
            builder.b.M2(new i5(4, false, -1, false, 1, new l2(videoOptions), false, 0));
        } catch (RemoteException e) {
            // A RemoteException here is only logged, and loading continues without these options.
            d.f.b.b.a.x.a_2.T2("Failed to specify native ad options", e);
        }

        builder.c(new c_2() {
            @Override
            public void c(l adError) {
            }

        });

        // The loader is built after both callbacks and the options are set on the builder.
        e_2 adLoader = builder.a();



        j1 adBuilder = new j1();

        adBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        k1 adRequest = new k1(adBuilder);


        try {
            // A RemoteException from starting the load is logged and no ad arrives, so the
            // placeholder stays empty.
            adLoader.c.S(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.G2("Failed to load ad.", e);
        }
    }


    private void populateUnifiedNativeAdView(d.f.b.b.a.c0.b_2 NativeAd, NativeAdView adView) {

        // Every asset view is registered on adView before any content is set.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(NativeAd.e());
        // Headline and media are set unconditionally; the optional assets below are each checked
        // for null first.
        adView.getMediaView().setMediaContent(NativeAd.f());


        if (NativeAd.c() == null) {
            // INVISIBLE keeps the view's space so the ad layout does not shift; the icon alone
            // uses GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(NativeAd.c());
        }

        if (NativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(NativeAd.d());
        }

        // The cast assumes the delivered ad is a kg; any other type throws ClassCastException
        // inside the load callback.
        kg nativeAdImpl = (kg) NativeAd;

        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (NativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(NativeAd.g());
        }

        if (NativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(NativeAd.i());
        }

        if (NativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(NativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (NativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(NativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every view has its content, so the view is fully populated
        // when the ad is linked.
        adView.setNativeAd(NativeAd);

        // The media content returned by f() is cast to v1, and a() on it gives the r that is
        // checked below.
        r videoController = ((v1) NativeAd.f()).a();

        // Only when videoController.a() returns true is a SplashAdCallback bound to this activity
        // passed to b().
        if (videoController.a()) {
            videoController.b(new SplashAdCallback(this));
        }

    }

}
