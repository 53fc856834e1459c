/*
 * Runs the book purchase screen: it loads one book's price and purchase status from the server,
 * shows them, and starts an Alipay or WeChat payment or a QR-code payment screen. Each server or
 * SDK reply arrives as a Message on one of four main-looper Handlers. bookDetailHandler fills the
 * screen and wires the buttons, and orderHandler launches the chosen payment SDK. For Alipay,
 * payResultHandler asks the user to confirm and then starts an order query whose reply goes to
 * queryResultHandler, which marks the book active and ends by logging the user out to the login
 * screen. The book and the activation flag are cached in AppPrefs, and the handlers read them
 * again on each click.
 */
package com.nordetor.dmxgnyytbkt.alipay;

import com.nordetor.dmxgnyytbkt.databinding.PayDemoBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.book.Book;
import com.nordetor.app.util.ApiUtil;
import com.nordetor.app.util.AppGlobals;
import com.nordetor.app.util.AppPrefs;
import com.nordetor.app.util.AsyncHttpPost;
import com.nordetor.app.util.DialogFactory;
import com.nordetor.app.util.ToastUtil;
import com.nordetor.dmxgnyytbkt.view.BaseActivity;
import com.nordetor.dmxgnyytbkt.view.MessageDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

import json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import alipay.PayResultParser;
import payresult.PayResultStatusReader;

import res.ColorRes;
import res.StringRes;

import statusbar.StatusBarUtil;

public class PayDemoActivity extends BaseActivity {

	/**
	 * View binding inflated in injectView; every widget field below is taken from it, so they stay
	 * null until injectView has run.
	 */
	public PayDemoBinding binding;
	public TextView infoLine1Text, infoLine2Text, infoLine3Text, infoLine4Text, infoLine5Text, bookTitleText, originalPriceText, salePriceText, detailText;
	public Button alipayButton, scanOrRateButton, wechatPayButton;
	public LinearLayout infoRow1Layout, infoRow2Layout, infoRow3Layout, infoRow4Layout, infoRow5Layout, bottomBarLayout, backButtonLayout, scanPayLayout;
	public TextView activateStatusText;

	/**
	 * Wait dialog shown while the Alipay result is being confirmed; it is dismissed by the delayed
	 * confirmation runnable.
	 */
	public Dialog paymentDialog;
	/**
	 * Created and registered in onCreate; orderHandler uses it to check that WeChat is installed
	 * and to send the PayReq.
	 */
	public IWXAPI wxApi;
	/**
	 * Book merged from the AppPrefs cache and the book-detail reply; the purchase button listeners
	 * read it when clicked.
	 */
	public Book book;

	// 处理支付宝SDK返回的结果
	public final Handler payResultHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// what 1 is posted by the worker thread that runs PayTask.payV2 in orderHandler. what
			// 2 is checked with PayResultParser, which needs both result status "9000" and result
			// code "200" to count as success.
			switch (msg.what)
			{
				case 2:
				{
					PayResultParser payParser = new PayResultParser((Map<String, String>) msg.obj, true);
					String resultInfo = payParser.getResultStatus();
					if (TextUtils.equals(resultInfo, "9000") && TextUtils.equals(payParser.getResultCode(), "200"))
					{
						showPayMessage(PayDemoActivity.this, getString(StringRes.paySuccess) + payParser);
					} else
					{
						showPayMessage(PayDemoActivity.this, getString(StringRes.payFailed) + payParser);
					}
					break;
				}
				case 1:
				{
					PayResultStatusReader authReader = new PayResultStatusReader((Map<String, String>) msg.obj);
					String resultInfo = authReader.getResultStatus();
					// Only result status "9000" goes on to confirmation. Any other status,
					// including the user backing out, takes the else branch and only shows a
					// toast.
					if (TextUtils.equals(resultInfo, "9000"))
					{
						setPaymentDialog(PayDemoActivity.this, showWaitDialog("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d...", false, null));
						// Waits 3000 ms behind a wait dialog and then asks the user whether
						// payment finished, so the server has time to record the trade before it
						// is queried.
						new Handler().postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								// The activity may have been finished during the 3-second delay.
								// Building dialogs on a dead activity would fail, so the runnable
								// stops here.
								if (!ApiUtil.isActivityAlive(PayDemoActivity.this)) return;

								if (getPaymentDialog(PayDemoActivity.this) != null && getPaymentDialog(PayDemoActivity.this).isShowing()) getPaymentDialog(PayDemoActivity.this).dismiss();
								MessageDialog.showSimple(PayDemoActivity.this, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4", "\u662f\u5426\u5b8c\u6210\u4e86\u652f\u4ed8\uff1f", null, "\u662f", new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
										// Asks the server for the order status of myuser.curBook.
										// The reply is handled by queryResultHandler.
										AsyncHttpPost.getInstance(queryResultHandler).new_aliqueryorder(myuser.curBook);
									}
								}, "\u5426", new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int which)
									{
										dialog.dismiss();
									}
								}).show();
							}
						}, 3000);
					} else
					{
						ToastUtil.showShort("\u60a8\u53d6\u6d88\u4e86\u652f\u4ed8");
					}
					break;
				}
			}
		}
	};

	/**
	 * Logs the user out after delay milliseconds: it clears the ads preference, calls
	 * MyApplication.logout and starts LoginActivity. It returns early if the activity is no longer
	 * alive when the delay ends.
	 */
	private void redirectToLogin(int delay)
	{
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (!ApiUtil.isActivityAlive(PayDemoActivity.this)) return;
				AppPrefs.setAppAds(PayDemoActivity.this, "");
				MyApplication.getInstance().logout();

				Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(loginIntent);
			}
		}, delay);
	}

	// 支付结果查询返回
	public Handler queryResultHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg != null)
			{
				// Defaults mean "failed, no dialog"; they stay this way when the reply array is
				// null.
				boolean success = false;
				String dialogTitle = "", dialogMessage = "";
				int showDialog = 0;

				switch (msg.what)
				{
					case 108:
					{
						JSONArray respArray = (JSONArray) msg.obj;
						if (respArray != null)
						{
							// Reply layout is [trade status, show-dialog flag (1 = show), dialog
							// title, dialog message]; a missing slot falls back to "" or 0.
							String status = respArray.optString(0, "");
							showDialog = respArray.optInt(1, 0);
							dialogTitle = respArray.optString(2, "");
							dialogMessage = respArray.optString(3, "");
							// Any of three status strings counts as paid, so both the Alipay and
							// WeChat status spellings are accepted.
							if (status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED") || status.equals("SUCCESS"))
							{
								// Persisting "1" makes later book-detail replies and button clicks
								// treat the book as bought.
								AppPrefs.setBookStatus(PayDemoActivity.this, "1");
								ToastUtil.showLong("\u5df2\u6210\u529f\u6fc0\u6d3b\uff0c\u611f\u8c22\u60a8\u7684\u4f7f\u7528\uff01");
								success = true;
							}
						}
						if (success)
						{
							// The rating dialog appears only when the server sets flag 1 and sends
							// both a title and a message. Otherwise the user is sent to login
							// after 2000 ms.
							if (showDialog == 1 && !TextUtils.isEmpty(dialogTitle) && !TextUtils.isEmpty(dialogMessage))
							{
								String[] buttonNames = { "\u53d6\u6d88", "\u53bb\u5546\u5e97\u597d\u8bc4" };
								DialogFactory.showButtonDialog(PayDemoActivity.this, dialogTitle, dialogMessage, buttonNames, new DialogFactory.DialogButtonListener()
								{
									@Override
									public void onButtonClicked(Dialog dialog, int index, Object obj)
									{
										// Index 1 is the second button in buttonNames. Every other
										// choice, or cancelling the dialog, redirects to login
										// after 1000 ms.
										if (index == 1)
										{
											// Go to the app store to leave a rating.
											AppPrefs.setShouldGoLogin(PayDemoActivity.this, 1);
											ApiUtil.openAppComment(PayDemoActivity.this);
										} else {
											delayRedirectToLogin(PayDemoActivity.this, 1000);
										}
									}

									@Override
									public void onCancelDialog(Dialog dialog, Object obj)
									{
										delayRedirectToLogin(PayDemoActivity.this, 1000);
									}
								}, false, true, null);
							} else {
								delayRedirectToLogin(PayDemoActivity.this, 2000);
							}
						} else {
							ToastUtil.showLong("\u652f\u4ed8\u51fa\u73b0\u95ee\u9898\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
							// A failed or missing status still ends with a logout redirect, 2500
							// ms after the toast.
							delayRedirectToLogin(PayDemoActivity.this, 2500);
						}
					}
					break;
					default:
					{
						// Any what other than 108 is treated as a bad reply: it shows a toast and
						// does not redirect.
						ToastUtil.showLong("\u652f\u4ed8\u8fd4\u56de\u6570\u636e\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
					}
					break;
				}
			}
		}
	};

	// 支付宝/微信下单返回
	public Handler orderHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg != null)
			{
				switch (msg.what)
				{
					// Alipay order reply, laid out as [order number, signed payInfo string].
					case 110:
					{
						JSONArray respArray = (JSONArray) msg.obj;
						String orderNo = respArray.optString(0, "");
						// A missing payInfo defaults to "FAIL", so a short array ends here
						// silently, just like an explicit "FAIL".
						String payInfo = respArray.optString(1, "FAIL");
						if (payInfo.equals("FAIL"))
						{
							return;
						}

						// The order number is stored on myuser before paying.
						myuser.orderInfo = orderNo;
						Runnable payRunnable = new Runnable()
						{
							@Override
							public void run()
							{
								// payV2 blocks until the Alipay UI returns, so it runs on its own
								// thread. The result map is handed back to the main-looper
								// payResultHandler as what 1.
								Map<String, String> result = new PayTask(PayDemoActivity.this).payV2(payInfo, true);
								Message msg = new Message();
								msg.what = 1;
								msg.obj = result;
								getPayResultHandler(PayDemoActivity.this).sendMessage(msg);
							}
						};
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					}
					break;
					case 109:
					{
						JSONArray respArray = (JSONArray) msg.obj;
						// WeChat order reply, laid out as [status, message, order number, prepay
						// JSON]. It goes ahead only for status 0 with message "success".
						int status = respArray.optInt(0, -1);
						String msgContent = respArray.optString(1, "");
						if (status != 0 || !msgContent.equals("success"))
						{
							return;
						}
						myuser.orderInfo = respArray.optString(2, "");
						JSONObject response = respArray.optJSONObject(3);
						if (response == null)
						{
							return;
						}
						String errMsg = "";

						// return_code and result_code both default to "SUCCESS" when absent. Only
						// an explicit non-SUCCESS value takes an error branch.
						String retCode = response.optString("return_code", "SUCCESS");
						if (retCode.equals("SUCCESS"))
						{
							retCode = response.optString("result_code", "SUCCESS");
							if (retCode.equals("SUCCESS"))
							{
								// The install check comes before building the request, so a device
								// without WeChat gets a toast and no sendReq call.
								if (!getWxApi(PayDemoActivity.this).isWXAppInstalled())
								{
									ToastUtil.showShort("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5b89\u88c5\u5fae\u4fe1\u540e\u518d\u8bd5\u3002");
									return;
								}

								// Every PayReq field is copied as-is from the server's prepay
								// JSON. A missing key becomes "" through optString.
								PayReq req = new PayReq();
								req.appId = response.optString("appid");
								req.nonceStr = response.optString("noncestr");
								req.packageValue = response.optString("package");
								req.partnerId = response.optString("partnerid");
								req.prepayId = response.optString("prepayid");
								req.timeStamp = response.optString("timestamp");
								req.sign = response.optString("sign");
								getWxApi(PayDemoActivity.this).sendReq(req);
							} else {
								// Business failure: shows err_code_des, or a built-in message when
								// that field is absent.
								errMsg = response.optString("err_code_des", "\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25\u3002");
								ToastUtil.showShort(errMsg);
							}
						} else {
							// Call-level failure: shows return_msg, or a built-in message when
							// that field is absent.
							errMsg = response.optString("return_msg", "\u5fae\u4fe1\u652f\u4ed8\u8c03\u7528\u8fd4\u56de\u9519\u8bef\u3002");
							ToastUtil.showShort(errMsg);
						}
					}
					break;
					default:
					{
						// Any other what from the order request gets a generic toast.
						ToastUtil.showShort("\u8ba2\u5355\u5f02\u5e38\uff01");
					}
					break;
				}
			}
		}
	};

	public Handler bookDetailHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);
			if (msg == null)
			{
				return;
			}

			final int messageWhat = msg.what;
			// The loading, message and waiting getters all return the same inherited dialog field.
			// In effect this dismisses the load dialog opened in onCreate, if it is showing.
			if (getLoadingDialog(PayDemoActivity.this) != null && getWaitingDialog(PayDemoActivity.this).isShowing())
			{
				getMessageDialog(PayDemoActivity.this).dismiss();
			}

			switch (messageWhat)
			{
				case 106:
				{
					JSONArray respArray = (JSONArray) msg.obj;
					if (respArray != null)
					{
						// A 0 in slot 0 (or a missing slot) means the lookup failed. The info
						// lines then stay invisible and no button listeners are attached.
						int status = respArray.optInt(0, 0);
						if (status == 0)
						{
							ToastUtil.showShort("\u83b7\u53d6\u4e66\u672c\u4fe1\u606f\u5931\u8d25\uff01");
							return;
						}

						// Undoes the INVISIBLE set in onCreate. Each row's own layout visibility
						// is set below from the ad-info lines.
						getInfoLine1Text(PayDemoActivity.this).setVisibility(View.VISIBLE);
						getInfoLine2Text(PayDemoActivity.this).setVisibility(View.VISIBLE);
						getInfoLine3Text(PayDemoActivity.this).setVisibility(View.VISIBLE);
						getInfoLine4Text(PayDemoActivity.this).setVisibility(View.VISIBLE);
						getInfoLine5Text(PayDemoActivity.this).setVisibility(View.VISIBLE);

						// Get book cached in app prefs.
						setBook(PayDemoActivity.this, (Book) JsonUtil.fromJson(AppPrefs.getBook(PayDemoActivity.this), Book.class));
						// The prefs cache may be empty or unparseable. A fresh Book keeps the
						// setters below from hitting null.
						if (getBook(PayDemoActivity.this) == null)
						{
							setBook(PayDemoActivity.this, new Book());
						}
						// Reply slots: 0 id, 1 list price, 2 sale price (default "9999"), 3 HTML
						// detail, 4 ad info, 5 paid amount, 6 start, 7 end. Prices and amounts are
						// in hundredths.
						getBook(PayDemoActivity.this).setId(respArray.optString(0, "0"));
						getBook(PayDemoActivity.this).setPrice(respArray.optString(1, "0"));
						getBook(PayDemoActivity.this).setSale_price(respArray.optString(2, "9999"));
						getBook(PayDemoActivity.this).setDetail(respArray.optString(3, ""));
						getBook(PayDemoActivity.this).setAd_info(respArray.optString(4, ""));
						int status_year = respArray.optInt(5, -1);
						String start_date = respArray.optString(6, "");
						String end_date = respArray.optString(7, "");
						// A paid amount of 0 or more means already bought. The ad info is replaced
						// with a three-line summary, the book is marked active and the status pref
						// is set to "1".
						if (status_year >= 0) {
							// Example: status_year 2990 gives 2990/100.0 = 29.90 in the amount
							// line.
							getBook(PayDemoActivity.this).setAd_info(String.format(Locale.getDefault(), "\u672c\u4e66\u60a8\u5df2\u8d2d\u4e70\u3002\r\n\u652f\u4ed8\u91d1\u989d\uff1a\uffe5%.2f\r\n\u652f\u4ed8\u65f6\u95f4\uff1a%s\r\n\u6709\u6548\u65e5\u671f\uff1a%s", status_year/100.0, start_date, end_date));
							getBook(PayDemoActivity.this).setActive(true);
							AppPrefs.setBookStatus(PayDemoActivity.this, "1");
						}
						// Writes the merged book back to prefs, so the next load starts from this
						// data.
						AppPrefs.setBook(PayDemoActivity.this, JsonUtil.toJson(getBook(PayDemoActivity.this)));
						String bookTitle = getBook(PayDemoActivity.this).getName() + " " + getBook(PayDemoActivity.this).getGrade();
						getBookTitleText(PayDemoActivity.this).setText(bookTitle);
						// The struck-through list price is shown only if it beats the sale price
						// by more than 49. Example: price 1990 and sale 1900 gives 1990 > 1949,
						// shown as 19.90. Price 1940 gives 1940 > 1949, false, so it is hidden.
						if (Integer.parseInt(getBook(PayDemoActivity.this).getPrice()) > Integer.parseInt(getBook(PayDemoActivity.this).getSale_price()) + 49)
						{
							getOriginalPriceText(PayDemoActivity.this).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							getOriginalPriceText(PayDemoActivity.this).setText(String.format(Locale.getDefault(), "\u5b9a\u4ef7\uff1a\uffe5%.2f", Float.parseFloat(getBook(PayDemoActivity.this).getPrice())/100.0));
							getOriginalPriceText(PayDemoActivity.this).setVisibility(View.VISIBLE);
						} else {
							getOriginalPriceText(PayDemoActivity.this).setVisibility(View.GONE);
						}
						getSalePriceText(PayDemoActivity.this).setText(String.format(Locale.getDefault(), "\uffe5%.2f", Float.parseFloat(getBook(PayDemoActivity.this).getSale_price())/100.0));
						if (getBook(PayDemoActivity.this).getDetail() != null)
						{
							// The detail is rendered as HTML markup, not plain text.
							getDetailText(PayDemoActivity.this).setText(Html.fromHtml(getBook(PayDemoActivity.this).getDetail()));
						}
						// Display support info from getBook().getAd_info()
						String[] supportInfo = getBook(PayDemoActivity.this).getAd_info().split("\r\n");
						// Ad info is split on CRLF into at most five rows, and extra lines are
						// ignored. String.split always returns at least one element, so row 1 is
						// always shown, possibly with empty text.
						if (supportInfo.length > 0)
						{
							getInfoRow1Layout(PayDemoActivity.this).setVisibility(View.VISIBLE);
							getInfoLine1Text(PayDemoActivity.this).setText(supportInfo[0]);
						} else {
							getInfoRow1Layout(PayDemoActivity.this).setVisibility(View.GONE);
						}
						if (supportInfo.length > 1)
						{
							getInfoRow2Layout(PayDemoActivity.this).setVisibility(View.VISIBLE);
							getInfoLine2Text(PayDemoActivity.this).setText(supportInfo[1]);
						} else {
							getInfoRow2Layout(PayDemoActivity.this).setVisibility(View.GONE);
						}
						if (supportInfo.length > 2)
						{
							getInfoRow3Layout(PayDemoActivity.this).setVisibility(View.VISIBLE);
							getInfoLine3Text(PayDemoActivity.this).setText(supportInfo[2]);
						} else {
							getInfoRow3Layout(PayDemoActivity.this).setVisibility(View.GONE);
						}
						if (supportInfo.length > 3)
						{
							getInfoRow4Layout(PayDemoActivity.this).setVisibility(View.VISIBLE);
							getInfoLine4Text(PayDemoActivity.this).setText(supportInfo[3]);
						} else {
							getInfoRow4Layout(PayDemoActivity.this).setVisibility(View.GONE);
						}
						if (supportInfo.length > 4)
						{
							getInfoRow5Layout(PayDemoActivity.this).setVisibility(View.VISIBLE);
							getInfoLine5Text(PayDemoActivity.this).setText(supportInfo[4]);
						} else {
							getInfoRow5Layout(PayDemoActivity.this).setVisibility(View.GONE);
						}

						// Check "BookActive" status and decide buttons to show.
						if (AppPrefs.getBookStatus(PayDemoActivity.this).equals("1") || getBook(PayDemoActivity.this).isActive())
						{
							// Bought state: the Alipay button becomes a grey status label, WeChat
							// and the scan panel are hidden, and the scan button turns into a
							// rating button.
							getAlipayButton(PayDemoActivity.this).setBackgroundColor(getResources().getColor(ColorRes.activatedColor));
							getAlipayButton(PayDemoActivity.this).setText("\u5df2\u6fc0\u6d3b");
							getWechatPayButton(PayDemoActivity.this).setVisibility(View.GONE);
							getScanOrRateButton(PayDemoActivity.this).setText("\u6253\u5206\u652f\u6301");
							getScanPayLayout(PayDemoActivity.this).setVisibility(View.GONE);
							getBottomBarLayout(PayDemoActivity.this).setVisibility(View.GONE);
						} else {
							// The unbought state sets this exact label text. The click listener
							// compares against it to pick scan mode.
							getScanOrRateButton(PayDemoActivity.this).setText("\u626b\u7801\u652f\u4ed8");
							getScanPayLayout(PayDemoActivity.this).setVisibility(View.VISIBLE);
						}

						// Listeners are set again on every successful reply and replace earlier
						// ones. Each one checks the bought state again at click time, because a
						// payment may have finished since rendering.
						getAlipayButton(PayDemoActivity.this).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								if (AppPrefs.getBookStatus(PayDemoActivity.this).equals("1") || getBook(PayDemoActivity.this).isActive())
								{
									ToastUtil.showShort("\u672c\u7528\u6237\u5df2\u7ecf\u8d2d\u4e70\u6b64\u4e66\uff0c\u8bf7\u52ff\u91cd\u590d\u8d2d\u4e70\u3002");
								} else {
									// Channel 1 starts an Alipay order and channel 0 (below) a
									// WeChat order. Both replies go to orderHandler.
									AsyncHttpPost.getInstance(orderHandler).payorder(1, getBook(PayDemoActivity.this).getId(), getBook(PayDemoActivity.this).getSale_price());
								}
							}
						});

						getWechatPayButton(PayDemoActivity.this).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								if (AppPrefs.getBookStatus(PayDemoActivity.this).equals("1") || getBook(PayDemoActivity.this).isActive())
								{
									ToastUtil.showShort("\u672c\u7528\u6237\u5df2\u7ecf\u8d2d\u4e70\u6b64\u4e66\uff0c\u8bf7\u52ff\u91cd\u590d\u8d2d\u4e70\u3002");
								} else {
									AsyncHttpPost.getInstance(orderHandler).payorder(0, getBook(PayDemoActivity.this).getId(), getBook(PayDemoActivity.this).getSale_price());
								}
							}
						});

						getScanOrRateButton(PayDemoActivity.this).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								// The current label picks the mode: the scan label opens
								// PayByQrcodeActivity, and any other label opens this package's
								// store page.
								if ("\u626b\u7801\u652f\u4ed8".equals(getScanOrRateButton(PayDemoActivity.this).getText().toString()))
								{
									if (AppPrefs.getBookStatus(PayDemoActivity.this).equals("1") || getBook(PayDemoActivity.this).isActive())
									{
										ToastUtil.showShort("\u672c\u7528\u6237\u5df2\u7ecf\u8d2d\u4e70\u6b64\u4e66\uff0c\u8bf7\u52ff\u91cd\u590d\u8d2d\u4e70\u3002");
									} else {
										Intent scanIntent = new Intent(PayDemoActivity.this, PayByQrcodeActivity.class);
										startActivity(scanIntent);
									}
								}
								else
								{
									// startActivity throws when no app handles the market URI.
									// That is caught here and shown as a toast.
									try
									{
										Uri uri = Uri.parse("market://details?id=com.nordetor.dmxgnyytbkt");
										Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
										goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(goToMarket);
									}
									catch (Exception e)
									{
										ToastUtil.showShort("\u60a8\u7684\u624b\u673a\u6ca1\u6709\u5b89\u88c5Android\u5e94\u7528\u5e02\u573a");
										e.printStackTrace();
									}
								}
							}
						});
					}
				}
				break;
				default:
					// Any other what from the detail request shows a load-failure toast.
					ToastUtil.showShort("\u83b7\u53d6\u8bfe\u672c\u5931\u8d25\uff01");
					break;
			}
		}
	};

	@Override
	public void initImmersionBar()
	{
		super.initImmersionBar();
		// Styles the status bar around the included toolbar, which means the binding must already
		// be inflated.
		StatusBarUtil.setupStatusBar(this, binding.includedBinding.toolbar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stops setup when the base class reports the activity unusable. Nothing below runs in
		// that case.
		if (!isActivityValid()) return;
		// Register APP to WeChatSDK.
		wxApi = WXAPIFactory.createWXAPI(this, AppGlobals.wxAppId);
		// Registers the app id with WeChat before any PayReq can be sent through wxApi.
		wxApi.registerApp(AppGlobals.wxAppId);

		activateStatusText.setText("APP\u6fc0\u6d3b");
		// Loading dialog kept in the inherited dialog field; bookDetailHandler dismisses it when
		// the reply arrives.
		dialog = showWaitDialog("\u6570\u636e\u52a0\u8f7d\u4e2d...", false, null);
		// Hide title lines before bookdetail returns
		infoLine1Text.setVisibility(View.INVISIBLE);
		// Info lines stay hidden until bookDetailHandler fills them, so placeholder text never
		// shows.
		infoLine2Text.setVisibility(View.INVISIBLE);
		infoLine3Text.setVisibility(View.INVISIBLE);
		infoLine4Text.setVisibility(View.INVISIBLE);
		infoLine5Text.setVisibility(View.INVISIBLE);
		bottomBarLayout.setVisibility(View.GONE);
		// Get book price.
		if (myuser.curBook > 0)
		{
			// Requests price and status for the current book. The reply goes to bookDetailHandler.
			AsyncHttpPost.getInstance(bookDetailHandler).bookdetail(String.valueOf(myuser.curBook));
		}
		else
		{
			// With no valid book id no request is made, so the loading dialog stays up.
			ToastUtil.showShort("\u4e66\u672c\u4fe1\u606f\u65e0\u6548\uff0c\u8bf7\u9000\u51faApp\u540e\u91cd\u8bd5\u3002");
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Flag 1 is set just before opening the store rating page, so coming back from it triggers
		// the logout redirect.
		if (AppPrefs.getShouldGoLogin(this) == 1)
		{
			redirectToLogin(1000);
		}
	}

	@Override
	public void injectView()
	{
		super.injectView();
		// Inflates and sets the layout, then maps the generically named binding views to
		// role-named fields. Every other method depends on these fields.
		binding = PayDemoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		alipayButton = binding.buttonOne;
		wechatPayButton = binding.buttonTwo;
		scanOrRateButton = binding.buttonFour;
		bottomBarLayout = binding.layoutSix;
		bookTitleText = binding.textTen;
		infoLine1Text = binding.textFive;
		infoLine2Text = binding.textSix;
		infoLine3Text = binding.textSeven;
		infoLine4Text = binding.textEight;
		infoLine5Text = binding.textNine;
		infoRow1Layout = binding.layoutOne;
		infoRow2Layout = binding.layoutTwo;
		infoRow3Layout = binding.layoutThree;
		infoRow4Layout = binding.layoutFour;
		infoRow5Layout = binding.layoutFive;
		salePriceText = binding.textThree;
		detailText = binding.textFour;
		originalPriceText = binding.textTwo;
		backButtonLayout = binding.includedBinding.containerLayout;
		activateStatusText = binding.includedBinding.subtitleText;
		scanPayLayout = binding.layoutSeven;
	}

	@Override
	public void setListener()
	{
		super.setListener();
		// The toolbar container acts as the back button and just finishes the activity.
		backButtonLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
	}

	/**
	 * Shows a plain message with a confirm button and no dismiss callback. It is used for the
	 * what-2 pay result.
	 */
	public static void showAlertDialog(Context context, String info)
	{
		new AlertDialog.Builder(context)
				.setMessage(info)
				.setPositiveButton(StringRes.confirm, null)
				.setOnDismissListener(null)
				.show();
	}

	public static void showPayMessage(Context context, String payMessage)
	{
		showAlertDialog(context, payMessage);
	}

	/**
	 * Static accessors that return fields of the given activity. The handlers and listeners above
	 * reach the widgets, book and dialogs through them.
	 */
	public static Handler getPayResultHandler(PayDemoActivity context)
	{
		return context.payResultHandler;
	}
	public static Button getAlipayButton(PayDemoActivity context)
	{
		return context.alipayButton;
	}

	public static Button getScanOrRateButton(PayDemoActivity context)
	{
		return context.scanOrRateButton;
	}

	public static Button getWechatPayButton(PayDemoActivity context)
	{
		return context.wechatPayButton;
	}

	/**
	 * This getter, getMessageDialog and getWaitingDialog all return the same inherited dialog
	 * field.
	 */
	public static Dialog getLoadingDialog(PayDemoActivity context)
	{
		return context.dialog;
	}

	public static Dialog getMessageDialog(PayDemoActivity context)
	{
		return context.dialog;
	}

	public static Dialog getWaitingDialog(PayDemoActivity context)
	{
		return context.dialog;
	}

	public static TextView getInfoLine1Text(PayDemoActivity context)
	{
		return context.infoLine1Text;
	}

	public static TextView getInfoLine2Text(PayDemoActivity context)
	{
		return context.infoLine2Text;
	}

	public static TextView getInfoLine3Text(PayDemoActivity context)
	{
		return context.infoLine3Text;
	}

	public static TextView getInfoLine4Text(PayDemoActivity context)
	{
		return context.infoLine4Text;
	}

	public static TextView getInfoLine5Text(PayDemoActivity context)
	{
		return context.infoLine5Text;
	}

	public static LinearLayout getInfoRow1Layout(PayDemoActivity context)
	{
		return context.infoRow1Layout;
	}

	public static LinearLayout getInfoRow2Layout(PayDemoActivity context)
	{
		return context.infoRow2Layout;
	}

	public static LinearLayout getInfoRow3Layout(PayDemoActivity context)
	{
		return context.infoRow3Layout;
	}

	public static LinearLayout getInfoRow4Layout(PayDemoActivity context)
	{
		return context.infoRow4Layout;
	}

	public static LinearLayout getInfoRow5Layout(PayDemoActivity context)
	{
		return context.infoRow5Layout;
	}

	public static LinearLayout getBottomBarLayout(PayDemoActivity context)
	{
		return context.bottomBarLayout;
	}

	public static LinearLayout getScanPayLayout(PayDemoActivity context)
	{
		return context.scanPayLayout;
	}

	public static IWXAPI getWxApi(PayDemoActivity context)
	{
		return context.wxApi;
	}

	public static TextView getBookTitleText(PayDemoActivity context)
	{
		return context.bookTitleText;
	}

	public static TextView getOriginalPriceText(PayDemoActivity context)
	{
		return context.originalPriceText;
	}

	public static TextView getSalePriceText(PayDemoActivity context)
	{
		return context.salePriceText;
	}

	public static TextView getDetailText(PayDemoActivity context)
	{
		return context.detailText;
	}

	/**
	 * Replaces the whole book reference. bookDetailHandler calls it before filling in the fields.
	 */
	public static void setBook(PayDemoActivity context, Book book)
	{
		context.book = book;
	}

	public static Book getBook(PayDemoActivity context)
	{
		return context.book;
	}

	/**
	 * Stores the wait dialog so the delayed confirmation runnable can dismiss it.
	 */
	public static void setPaymentDialog(PayDemoActivity context, Dialog dialog)
	{
		context.paymentDialog = dialog;
	}

	public static Dialog getPaymentDialog(PayDemoActivity context)
	{
		return context.paymentDialog;
	}

	/**
	 * Static bridge to the private redirectToLogin, used from the anonymous dialog listeners.
	 */
	public static void delayRedirectToLogin(PayDemoActivity context, int delay)
	{
		context.redirectToLogin(delay);
	}
}
