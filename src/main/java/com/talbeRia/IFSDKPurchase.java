/*
 * Lets the game ask whether a payment platform can take purchases and then start one, either as a
 * full store request with amount and value or as a quick order by pay code.
 */
package com.talbeRia;

/** The purchase that the game reaches through SDKInterface.getPurchase. */
public interface IFSDKPurchase {
	boolean isSDKPurchaseInstalled(String PaymentPlatform);

	boolean startPurchaseRequest(String PaymentPlatform, String OrderID, String PurchaseName, String PurchaseID,
			float PurchaseAmount, int Value);

	boolean isSupportSingleStore();

	boolean quickOrder(String PaymentPlatform, String sPayCode, String sSubject, String sCost, String sOrderNum);
}
