/*
 * Connects the native game layer to Android services: in-app purchases, three kinds of ads (HF, CY
 * and VD), a consent check, sign-in, analytics and text sharing. The native side calls the public
 * static methods, and each one posts its work to the UI thread through the single live instance in
 * m_appActiviy. Results go back through the static native methods OnBuyState, OnVDState, OnSignIn
 * and OnRestartAndroid. onCreate must run first, because it creates the handler, billing client,
 * sign-in client and analytics. After that, InitSdk stores the ad ids and starts the consent step,
 * and that step ends in InitAd. Almost every method catches Throwable and drops it, so failures
 * show up only as a missing or negative callback.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import f1.g_2;
import f1.h_2;
import f1.k_2;
import f1.l_2;
import f1.o_2;

import f3.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o0.j_2;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import p1.j3_2;

import q1.a_2;

import x1.c_2;
import x1.d_2;

public class AppActivity extends Cocos2dxActivity
{
	/**
	 * The instance that the static entry points act on. onCreate sets it and onDestroy clears it;
	 * while it is null, most entry points return without calling back.
	 */
	private static AppActivity m_appActiviy = null;
	
	private com.google.android.gms.auth.api.signin.b_2 m_mGoogleSignInClient = null;
	/**
	 * The request code that onActivityResult matches to pick out the sign-in result.
	 */
	private int RC_SIGN_IN = 12345;

	private String			m_sAPPID = "";
	private String			m_sHFID = "";					//高清图
	private String			m_sCYID = "";					// 插页
	private String			m_sVDID = "";					// 视频

	private h_2				m_adHF = null;					// 高清图
	private a_2				m_adCY = null;					// 插页
	private q1.b_2				m_cbCYLoad = null;			// 插页加载回调
	private k_2		m_cbCYFull = null;			// 插页全屏回调
	private c_2			m_adVD = null;					// 视频
	private d_2			m_cbVDLoad = null;			// 视频加载回调
	private k_2		m_cbVDFull = null;			// 视频全屏回调
	private o_2 m_cbVDReward = null;			// 视频奖励回调

	private Handler			m_handler = null;
	/**
	 * Delay of 20000 ms, used before a failed ad load or show is retried and before the billing
	 * connection is retried.
	 */
	private long			m_nDelay = 1000 * 20;
	/**
	 * Time of the last CY show or reset, in ms. CheckCYDifTime compares against it.
	 */
	private long			m_nCYDifTm = 0;
	/**
	 * Minimum gap of 60000 ms between CY shows. It is also the delay before the consent form is
	 * checked again.
	 */
	private long			m_nCYDifTimeOut = 1000 * 60;
	/**
	 * Set by the VD reward callback and reset by InitVD. When the VD closes, this value picks
	 * state 0 or 1.
	 */
	private boolean 		m_bVDComplete = false;	// 是否完整观看了
	/**
	 * Makes sure the ad SDK is set up only once. Later calls to InitAd only re-arm the consent
	 * recheck.
	 */
	private boolean			m_bInitAD = false;

	private com.android.billingclient.api.a_2	m_billingClient = null;
	private o0.d_2		m_funBillingClientStateListener = null;
	private boolean			m_bRemoveAds = false;
	private g3.c_2 		m_consentInformation = null;
	/**
	 * True when the last consent status read in LoadConsentForm was REQUIRED. Only then does
	 * ICheckConsent schedule a recheck.
	 */
	private boolean			m_bConsentShow = false;
	private FirebaseAnalytics m_firebaseAnalytics = null;

	
	/**
	 * Works out the HF size from the screen width in dp, which is pixels divided by density; for
	 * example, 1080 px at density 2.75 gives 392. If anything throws, it falls back to the fixed
	 * size g_2.i.
	 */
	private g_2 GetHFAdSize()
	{
		try
		{
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics disdpm = new DisplayMetrics();
			display.getMetrics(disdpm);
			float density = disdpm.density;
			int adWidth = (int) (disdpm.widthPixels / density);
			return g_2.a(this, adWidth);
		}
		catch (Throwable e) {}
		return g_2.i;
	}
	
	/**
	 * Buys a product in two steps: it first queries the product details for sku as an "inapp"
	 * product, then launches the purchase flow with the details whose id matches. The purchase
	 * result comes back later through the purchases listener set up in InitBuyItem, not here. A
	 * null details list reports -1 for this sku.
	 */
	public static void BuyItem(final String sku)
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						List<f_2.b_2> productList = new ArrayList<>();
						productList.add(f_2.b_2.a()
								.b(sku)
								.c("inapp")
								.a());

						f_2 flowParams = f_2.a()
								.b(productList)
								.a();

						m_appActiviy.m_billingClient.f(flowParams, new o0.g_2()
						{
							@Override
							public void a(com.android.billingclient.api.d_2 billingResult, List<com.android.billingclient.api.e_2> productDetailsList)
							{
								try
								{
									if ( productDetailsList != null )
									{
										for (com.android.billingclient.api.e_2 devails : productDetailsList)
										{
											String id = devails.b();
											if ( sku.equals(id) )
											{
												List<com.android.billingclient.api.c_2.b_2> productList = new ArrayList<>();
												productList.add(com.android.billingclient.api.c_2.b_2.a()
														.b(devails)
														.a());
												com.android.billingclient.api.c_2 flowParams = com.android.billingclient.api.c_2.a()
														.b(productList)
														.a();
												m_appActiviy.m_billingClient.d(m_appActiviy, flowParams);
												break;
											}
										}
									}
									else
									{
										OnBuyState(-1, sku);
									}
								}
								catch (Throwable e) {}
							}
						});
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}
	
	/**
	 * Looks up owned "inapp" purchases and restores the first remove-ads sku it finds, in a
	 * purchase whose d() is 1. It then reports 0 with "id_remove_ads". In every other case,
	 * including a non-zero result code, a null list or no match, it reports -1 with "restore".
	 */
	public static void BuyRestore()
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						m_appActiviy.m_billingClient.g(j_2.a().b("inapp").a(), new o0.h_2()
						{
							@Override
							public void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases)
							{
								try
								{
									if ( billingResult.b() == 0 )
									{
										if ( purchases != null )
										{
											// break2 leaves both loops once one sku has matched,
											// and it also skips the failure report.
											boolean break2 = false;
											for (Purchase purchase : purchases)
											{
												if ( purchase.d() != 1 ) { continue; }
												List<String> skuList = purchase.c();
												for (String sku : skuList)
												{
													if ( !m_appActiviy.IsBuyOnceSku(sku) ) { continue; }
													m_appActiviy.RemoveAds();
													OnBuyState(0, "id_remove_ads");
													break2 = true;
													break;
												}
												if ( break2 ) { break; }
											}
											if ( break2 ) { return; }
										}
									}
									OnBuyState(-1, "restore");
								}
								catch (Throwable e) {}
							}
						});
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}
	
	/**
	 * Returns true and restamps m_nCYDifTm when 60000 ms have passed, or when bRefresh is set. For
	 * example, a last stamp at 100000 and a current time of 130000 gives a gap of 30000, which
	 * returns false. A true result starts a new window, so a check that passes also uses up the
	 * window.
	 */
	private boolean CheckCYDifTime(boolean bRefresh)
	{
		try
		{
			long tm = System.currentTimeMillis();
			if ( tm - m_nCYDifTm >= m_nCYDifTimeOut || bRefresh )
			{
				m_nCYDifTm = tm;
				return true;
			}
		}
		catch (Throwable e) {}
		return false;
	}
	
	/**
	 * Logs a "level_up" event that carries name as "character" and level as a long.
	 */
	public static void FirebaseLog(final String name, final int level)
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						Bundle bundle = new Bundle();
						bundle.putString("character", name);
						bundle.putLong("level", level);
						m_appActiviy.m_firebaseAnalytics.a("level_up", bundle);
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}

	/**
	 * Must be called after onCreate. The ids have to be stored before InitConsent, because
	 * InitConsent can reach InitAd, and the loaders read these fields.
	 */
	public static void InitSdk(final String sAppId, final String sHFAD, final String sCYAD, final String sVDAD, final boolean bRemoveAds)
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						m_appActiviy.m_sAPPID = sAppId;
						m_appActiviy.m_sHFID = sHFAD;
						m_appActiviy.m_sCYID = sCYAD;
						m_appActiviy.m_sVDID = sVDAD;
						m_appActiviy.m_bRemoveAds = bRemoveAds;
						m_appActiviy.InitConsent();
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}
	
	private static native void OnBuyState(int nState, String sId);
	private static native void OnRestartAndroid();
	public static native void OnSignIn(String sId, String sName, String sIdToken);
	private static native void OnVDState(int nState);	// 0 成功, 1 没完成, 2 加载失败
	
	public static void ShareGame(final String sTitle, final String sText)
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, sTitle);
						intent.putExtra(Intent.EXTRA_TEXT, sText);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						m_appActiviy.startActivity(Intent.createChooser(intent, "Share: " + sTitle));
					}
					catch ( Throwable e ) {}
				}
			});
		}
		catch ( Throwable e ) {}
	}

	/**
	 * Reports state 0 right away when no CY can be shown: no instance, ads removed, no loaded ad,
	 * or the gap not yet passed. The game therefore continues as if the ad had finished.
	 */
	public static void ShowCY()
	{
		try
		{
			if ( m_appActiviy == null )
			{
				OnVDState(0);
				return;
			}
			if ( m_appActiviy.m_bRemoveAds )
			{
				OnVDState(0);
				return;
			}
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						// The null test comes first, so the interval is not used up when there is
						// no ad to show.
						if ( m_appActiviy.m_adCY == null
								|| !m_appActiviy.CheckCYDifTime(false) )
						{
							OnVDState(0);
						}
						else
						{
							m_appActiviy.m_adCY.e(m_appActiviy);
						}
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}

	/**
	 * Unlike ShowCY, this does not check m_bRemoveAds, so the VD stays available after ads are
	 * removed. State 2 is reported when nothing is loaded. The reward callback passed here sets
	 * m_bVDComplete.
	 */
	public static void ShowVD()
	{
		try
		{
			if ( m_appActiviy == null )
			{
				OnVDState(2);
				return;
			}
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						if ( m_appActiviy.m_adVD == null )
						{
							OnVDState(2);
						}
						else
						{
							m_appActiviy.m_adVD.d(m_appActiviy, m_appActiviy.m_cbVDReward);
						}
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}
	
	public static void SignInApple()
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						x_2 m_appleLogin = x_2.g();
						m_appleLogin.b();
					}
					catch (Throwable e) {}
				}
			});
		}
		catch (Throwable e) {}
	}
	
	/**
	 * Starts the sign-in screen for a result with RC_SIGN_IN. onActivityResult handles what comes
	 * back.
	 */
	public static void SignInGoogle()
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						Intent signInIntent = m_appActiviy.m_mGoogleSignInClient.s();
						m_appActiviy.startActivityForResult(signInIntent, m_appActiviy.RC_SIGN_IN);
					}
					catch ( Throwable e ) {}
				}
			});
		}
		catch ( Throwable e ) {}
	}
	
	public static void SignOutApple()
	{
	}
	
	/**
	 * Signs out only when an account is currently signed in. The completion listener does nothing,
	 * so the native side is not told.
	 */
	public static void SignOutGoogle()
	{
		try
		{
			if ( m_appActiviy == null ) { return; }
			m_appActiviy.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a_2.c(m_appActiviy);
						if ( account != null )
						{
							m_appActiviy.m_mGoogleSignInClient.u().b(m_appActiviy, new f3.e_2<Void>()
							{
								public void a(i_2<Void> task)
								{
								}
							});
						}
					}
					catch ( Throwable e ) {}
				}
			});
		}
		catch ( Throwable e ) {}
	}
	
	/**
	 * Handles only purchases whose d() is 1. For a remove-ads sku with g() false, it sends an a_2
	 * request built from e(); on code 0 it removes ads and reports 0, otherwise -1. A remove-ads
	 * sku with g() true reports nothing. Every other sku goes through m_billingClient.b and
	 * reports 0 or -1, so it can be bought again.
	 */
	void ConfirmPurchase(final Purchase purchase)
	{
		try
		{
			if ( purchase.d() != 1 ) { return; }
			List<String> skuList = purchase.c();
			for (final String sku : skuList)
			{
				if ( IsBuyOnceSku(sku) )
				{
					if ( !purchase.g() )
					{
						o0.a_2 params = o0.a_2.b()
								.b(purchase.e())
								.a();

						m_billingClient.a(params, new o0.b_2()
						{
							@Override
							public void a(com.android.billingclient.api.d_2 billingResult)
							{
								try
								{
									int nState = -1;
									if ( billingResult.b() == 0 )
									{
										nState = 0;
										RemoveAds();
									}
									OnBuyState(nState, sku);
								}
								catch (Throwable e) {}
							}
						});
					}
				}
				else
				{
					o0.e_2 params = o0.e_2.b()
							.b(purchase.e())
							.a();

					m_billingClient.b(params, new o0.f_2()
					{
						@Override
						public void a(com.android.billingclient.api.d_2 billingResult, String s)
						{
							try
							{
								int nState = -1;
								if ( billingResult.b() == 0 )
								{
									nState = 0;
								}
								OnBuyState(nState, sku);
							}
							catch (Throwable e) {}
						}
					});
				}
			}
		}
		catch (Throwable e) {}
	}

/*
	*********************************** Google Ad Code ***********************************
*/

	void ICheckConsent()
	{
		try
		{
			if ( m_bConsentShow )
			{
				m_handler.postDelayed(new Runnable()
				{
					public void run()
					{
						try
						{
							boolean bPer = canShowPersonalizedAds();
							if ( !bPer )
							{
								LoadConsentForm(true);
							}
						}
						catch (Throwable e) {}
					}
				}, m_nCYDifTimeOut);
			}
		}
		catch (Throwable e) {}
	}

	/**
	 * The first call sets up the SDK. It stamps m_nCYDifTm with the current time, so the first CY
	 * cannot show until 60000 ms have passed. HF and CY are skipped when ads are removed, but VD
	 * always loads.
	 */
	void InitAd()
	{
		try
		{
			if ( m_bInitAD )
			{
				ICheckConsent();
				return;
			}
			m_bInitAD = true;

			m_nCYDifTm = System.currentTimeMillis();

			MobileAds.a(this);

			if ( !m_bRemoveAds )
			{
				InitHF();
				InitCY();
			}
			InitVD();
			ICheckConsent();
		}
		catch (Throwable e) {}
	}

	/**
	 * m_handler must already exist, because the disconnect path posts to it. onCreate creates it
	 * just before calling here.
	 */
	void InitBuyItem()
	{
		try
		{
			m_billingClient = com.android.billingclient.api.a_2.e(this)
					.c(new o0.i_2() {
						@Override
						public void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
							// New purchases go to ConfirmPurchase. A null list reports -1 with an
							// empty id.
							try {
								if (purchases != null) {
									for (Purchase purchase : purchases) {
										ConfirmPurchase(purchase);
									}
								} else {
									OnBuyState(-1, "");
								}
							} catch (Throwable e) {
							}
						}
					})
					.b()
					.a();

			m_funBillingClientStateListener = new o0.d_2()
			{
				// Reconnects with the same listener, so a later disconnect schedules the next
				// retry.
				void reconnect()
				{
					try
					{
						m_billingClient.h(m_funBillingClientStateListener);
					}
					catch (Throwable e) {}
				}

				@Override
				public void a(com.android.billingclient.api.d_2 billingResult)
				{
					try
					{
						// Once connected, confirms purchases that are already owned. This restores
						// remove-ads at start and finishes purchases left pending.
						if ( billingResult.b() == 0 )
						{
							m_appActiviy.m_billingClient.g(j_2.a().b("inapp").a(), new o0.h_2()
							{
								@Override
								public void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases)
								{
									try
									{
										if ( billingResult.b() == 0 )
										{
											if ( purchases != null )
											{
												for (Purchase purchase : purchases)
												{
													ConfirmPurchase(purchase);
												}
											}
										}
									}
									catch (Throwable e) {}
								}
							});
						}
					}
					catch (Throwable e) {}
				}
				// On disconnect, waits m_nDelay (20000 ms) before reconnecting.
				@Override
				public void b()
				{
					try
					{
						m_appActiviy.m_handler.postDelayed(new Runnable()
						{
							public void run()
							{
								reconnect();
							}
						}, m_nDelay);
					}
					catch (Throwable e) {}
				}
			};
			m_billingClient.h(m_funBillingClientStateListener);
		}
		catch (Throwable e) {}
	}

	/**
	 * The callbacks are built once and reused on each reload, so reloading only issues a new load
	 * request with m_sCYID.
	 */
	void InitCY()
	{
		try
		{
			if ( m_cbCYLoad == null )
			{
				m_cbCYLoad = new q1.b_2()
				{
					@Override
					public void b(Object loadedAd)
					{
						onInterstitialLoaded((a_2) loadedAd);
					}

					@Override
					public void a(l_2 loadAdError)
					{
						try
						{
							// After a failed load, the field is cleared so ShowCY reports 0, and
							// another load is tried 20000 ms later.
							m_adCY = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									InitCY();
								}
							}, m_nDelay);
						}
						catch (Throwable e) {}
					}

					public void onInterstitialLoaded(a_2 interstitialAd)
					{
						try
						{
							m_adCY = interstitialAd;
							m_adCY.c(m_cbCYFull);
						}
						catch (Throwable e) {}
					}
				};
			}
			if (m_cbCYFull == null)
			{
				m_cbCYFull = new k_2()
				{
					public void b()
					{
						try
						{
							// When the CY closes, the 60000 ms gap starts again, state 0 is
							// reported, and the next CY loads on the next turn of the handler.
							CheckCYDifTime(true);
							OnVDState(0);
							m_adCY = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									reloadAfterDismiss();
								}
							}, 0);
						}
						catch (Throwable e) {}
					}

					public void e()
					{
						// 当广告已进入全屏模式时调用。
					}

					public void c(f1.a_2 adError)
					{
						try
						{
							// When a show fails, the stamp is moved back by twice the gap (120000
							// ms), so the next ShowCY is not held back by the interval. The reload
							// waits 20000 ms.
							m_nCYDifTm = System.currentTimeMillis() - (m_nCYDifTimeOut * 2);
							OnVDState(0);
							m_adCY = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									reloadAfterFailure();
								}
							}, m_nDelay);
						}
						catch (Throwable e) {}
					}

					private void reloadAfterDismiss()
					{
						InitCY();
					}

					private void reloadAfterFailure()
					{
						InitCY();
					}
				};
			}

			a_2.b(this, m_sCYID,
					new f1.f_2.a_2().c(),
					m_cbCYLoad);
		}
		catch (Throwable e) {}
	}

	/**
	 * Requests a consent info update. On success it loads the form; on error, or if c() is already
	 * true, it goes straight to InitAd. InitAd can therefore be reached twice, and m_bInitAD
	 * guards against that. Any exception also calls InitAd so that ads still start.
	 */
	void InitConsent()
	{
		try
		{
			g3.d_2 params = new g3.d_2.a_2().b(false).a();

			m_consentInformation = g3.f_2.a(this);
			m_consentInformation.a(
					this,
					params,
					() -> LoadConsentForm(false),
					formError -> InitAd());

			if ( m_consentInformation.c() )
			{
				InitAd();
			}
		}
		catch (Throwable e)
		{
			InitAd();
		}
	}

	/**
	 * Adds a full-screen RelativeLayout over the game view and places the HF at the bottom centre,
	 * matching the parent width, before requesting its first load.
	 */
	void InitHF()
	{
		try
		{
			m_adHF = new h_2(this);
			m_adHF.setAdUnitId(m_sHFID);
			m_adHF.setAdSize(GetHFAdSize());

			RelativeLayout content = new RelativeLayout(this);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			addContentView(content, params);
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			content.addView(m_adHF, adParams);
			m_adHF.b(new f1.f_2.a_2().c());
		}
		catch (Throwable e) {}
	}

	void InitVD()
	{
		try
		{
			// Clearing the flag before each load means a reward from an earlier VD cannot count
			// for the next one.
			m_bVDComplete = false;
			if (m_cbVDLoad == null)
			{
				m_cbVDLoad = new d_2()
				{
					@Override
					public void b(Object loadedAd)
					{
						onRewardedLoaded((c_2) loadedAd);
					}

					@Override
					public void a(l_2 loadAdError)
					{
						try
						{
							m_adVD = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									InitVD();
								}
							}, m_nDelay);
						}
						catch (Throwable e) {}
					}

					public void onRewardedLoaded(c_2 rewardedAd)
					{
						try
						{
							m_adVD = rewardedAd;
							m_adVD.c(m_cbVDFull);
						}
						catch (Throwable e) {}
					}
				};
			}
			if (m_cbVDFull == null)
			{
				m_cbVDFull = new k_2()
				{
					public void b()
					{
						try
						{
							// Closing a VD also restarts the CY gap, so a CY cannot follow a video
							// within 60000 ms. State 0 means the reward was granted and 1 means it
							// was not.
							CheckCYDifTime(true);
							if (m_bVDComplete)
							{
								OnVDState(0);
							}
							else
							{
								OnVDState(1);
							}
							m_adVD = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									reloadAfterDismiss();
								}
							}, 0);
						}
						catch (Throwable e) {}
					}

					public void e()
					{
						// 当广告已进入全屏模式时调用。
					}

					public void c(f1.a_2 adError)
					{
						try
						{
							// When a show fails, state 2 is reported and a reload is tried 20000
							// ms later.
							OnVDState(2);
							m_adVD = null;
							m_handler.postDelayed(new Runnable()
							{
								public void run()
								{
									reloadAfterFailure();
								}
							}, m_nDelay);
						}
						catch (Throwable e) {}
					}

					private void reloadAfterDismiss()
					{
						InitVD();
					}

					private void reloadAfterFailure()
					{
						InitVD();
					}
				};
			}

			if ( m_cbVDReward == null )
			{
				m_cbVDReward = new o_2()
				{
					@Override
					public void a(x1.b_2 item)
					{
						try
						{
							m_bVDComplete = true;
						}
						catch (Throwable e) {}
					}
				};
			}

			c_2.b(this, m_sVDID,
					new f1.f_2.a_2().c(),
					m_cbVDLoad);
		}
		catch (Throwable e) {}
	}

	/**
	 * Any sku containing "remove_ads" is treated as a one-time purchase. A null sku throws inside
	 * the try and returns false.
	 */
	boolean IsBuyOnceSku(String sku)
	{
		try
		{
			if (sku.contains("remove_ads"))
			{
				return true;
			}
		}
		catch (Throwable e) {}
		return false;
	}

	/**
	 * Records whether the status is REQUIRED, so that ICheckConsent knows whether to recheck.
	 * bOnlyShow chooses g3.f_2.c over g3.f_2.b. Both callbacks continue to InitAd.
	 */
	void LoadConsentForm(boolean bOnlyShow)
	{
		try
		{
			g3.c_2.c_3 nStat = m_consentInformation.b();
			m_bConsentShow = (g3.c_2.c_3.REQUIRED == nStat);

			if ( bOnlyShow )
			{
				g3.f_2.c(this, loadAndShowError -> InitAd());
			}
			else
			{
				g3.f_2.b(this, loadAndShowError -> InitAd());
			}
		}
		catch (Throwable e)
		{
			InitAd();
		}
	}

	/**
	 * Setting the flag stops ShowCY and keeps a later InitAd from creating HF and CY. The HF is
	 * hidden, released with a() and dropped. A CY that is already loaded is kept, but ShowCY
	 * checks the flag first.
	 */
	void RemoveAds()
	{
		try
		{
			m_bRemoveAds = true;
			if ( m_adHF != null )
			{
				m_adHF.setVisibility(View.INVISIBLE);
				m_adHF.setVisibility(View.GONE);
				m_adHF.a();
				m_adHF = null;
			}
		}
		catch (Throwable e) {}
	}
	
	/**
	 * Reads the IAB TCF strings from the default shared preferences. A missing key gives "", which
	 * makes every check false. Personalized ads need purposes 1, 3 and 4 consented together with
	 * vendor consent. Each of purposes 2, 7, 9 and 10 also needs either consent with vendor
	 * consent, or legitimate interest with vendor legitimate interest.
	 */
	boolean canShowPersonalizedAds()
	{
		boolean bRet = false;
		try
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			String PurposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
			String VendorConsent = prefs.getString("IABTCF_VendorConsents", "");
			String VendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
			String PurposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

			final int GOOGLE_ID = 755;
			boolean googleVendorConsent = hasAttribute(VendorConsent, GOOGLE_ID);
			boolean googleVendorLI = hasAttribute(VendorLI, GOOGLE_ID);

			// purposes 2, 7, 9, 10 can run under legitimate interest
			// purposes 1, 3, 4 require consent
			List<Integer> serviceSpecificFeaturesConsent = new ArrayList<Integer>(Arrays.asList(1, 3, 4));
			List<Integer> servicesLI = new ArrayList<Integer>(Arrays.asList(2, 7, 9, 10));

			boolean check1 = hasConsentFor(serviceSpecificFeaturesConsent, PurposeConsent, googleVendorConsent);
			boolean check2 = hasConsentOrLegitimateInterestFor(servicesLI, PurposeConsent, PurposeLI, googleVendorConsent, googleVendorLI);

			if ( check1 && check2 )
			{
				bRet = true;
			}
		}
		catch (Throwable e) {}
		return bRet;
	}

	/**
	 * The index is 1-based and reads the character at index-1. For example, with "0110", index 2
	 * reads '1' and gives true, while index 5 is past the length 4 and gives false. Index 0 throws
	 * and gives false.
	 */
	boolean hasAttribute(String input, int index)
	{
		boolean bRet = false;
		try
		{
			if (input.length() >= index)
			{
				bRet = (input.charAt(index - 1) == '1');
			}
		}
		catch (Throwable e) {}
		return bRet;
	}

	/**
	 * Every listed purpose bit must be '1', and then the result is the vendor flag.
	 */
	boolean hasConsentFor(List<Integer> indexes, String PurposeId, boolean googleId)
	{
		try
		{
			for (int index : indexes)
			{
				if (!hasAttribute(PurposeId, index))
				{
					return false;
				}
			}
			return googleId;
		}
		catch (Throwable e) {}
		return false;
	}

	/**
	 * Fails on the first index that has neither legitimate interest with vendor legitimate
	 * interest nor consent with vendor consent. An empty list returns true.
	 */
	boolean hasConsentOrLegitimateInterestFor(List<Integer> indexes,
											  String PurposeConsent, String PurposeLI, boolean hasGoogleId, boolean hasGoogleLI)
	{
		try
		{
			for (int index : indexes)
			{
				boolean check1 = hasAttribute(PurposeLI, index) && hasGoogleLI;
				boolean check2 = hasAttribute(PurposeConsent, index) && hasGoogleId;
				if (!(check1 || check2))
				{
					return false;
				}
			}
			return true;
		}
		catch (Throwable e) {}
		return false;
	}

/*
	*********************************** Android Lifecycle ***********************************
*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			if ( requestCode == RC_SIGN_IN )
			{
				// A failed sign-in throws i2.b_2 from l(), and it is reported as empty id and name
				// with "Sign In Failed" in the token slot.
				i_2<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.d(data);
				try
				{
					GoogleSignInAccount account = task.l(i2.b_2.class);
					OnSignIn(account.r(), account.l(), account.i());
				}
				catch ( i2.b_2 e )
				{
					OnSignIn("", "", "Sign In Failed");
				}
			}
		}
		catch ( Throwable e ) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		try
		{
			// The virtual-button setting is applied before super.onCreate.
			super.setEnableVirtualButton(false);
			super.onCreate(savedInstanceState);

			// The instance is stored before the isTaskRoot check. For a non-root instance, the
			// handler, billing, sign-in and analytics set up below stay null, and calls that use
			// them end in the catch.
			m_appActiviy = this;
			getGLSurfaceView().setMultipleTouchEnabled(false);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (!this.isTaskRoot()) { return; }

			// From API 28, the layout is allowed to extend into the short-edge display cutout.
			if (Build.VERSION.SDK_INT >= 28)
			{
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				j3_2.a(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
				getWindow().setAttributes(lp);
			}

			m_handler = new Handler();

			x_2 m_appleLogin = x_2.g();
			m_appleLogin.a(this);

			InitBuyItem();

			GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.y).b().a();
			m_mGoogleSignInClient = com.google.android.gms.auth.api.signin.a_2.a(this, gso);

			m_firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}
		catch (Throwable e) {}
    }

	/**
	 * Removes every pending post, including ad retries, billing reconnects and the consent
	 * recheck. It releases the HF, ends the billing connection and clears the instance so static
	 * calls return early. It then ends the process with System.exit(0), even when an exception is
	 * thrown.
	 */
	@Override
	public void onDestroy()
	{
		try
		{
			if (m_handler != null)
			{
				m_handler.removeCallbacksAndMessages(null);
				m_handler = null;
			}
			if (m_adHF != null)
			{
				m_adHF.a();
				m_adHF = null;
			}
			if (m_adCY != null)
			{
				m_adCY = null;
			}
			if (m_adVD != null)
			{
				m_adVD = null;
			}
			if (m_billingClient != null)
			{
				m_billingClient.c();
				m_billingClient = null;
			}
			m_appActiviy = null;
			super.onDestroy();
			System.exit(0);
		}
		catch (Throwable e) { System.exit(0); }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		try
		{
			// Gives focus back to the GL surface view so that key events reach the game.
			if ( getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance() ) { Cocos2dxGLSurfaceView.getInstance().requestFocus(); }
			return super.onKeyDown(keyCode, event);
		}
		catch (Throwable e) {}
		return false;
	}

	@Override
	public void onPause()
	{
		try
		{
			super.onPause();
		}
		catch (Throwable e) {}
	}

	@Override
	public void onRestart()
	{
		try
		{
			super.onRestart();
			// Tells the native side that the activity is restarting after being stopped.
			OnRestartAndroid();
		}
		catch (Throwable e) {}
	}

	@Override
	public void onResume()
	{
		try
		{
			super.onResume();
			// Takes focus back after resuming, for the same reason as in onKeyDown.
			if ( getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance() ) { Cocos2dxGLSurfaceView.getInstance().requestFocus(); }
		}
		catch (Throwable e) {}
	}
}
