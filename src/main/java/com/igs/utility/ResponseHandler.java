package com.igs.utility;

/** Holds the one purchase observer that purchase responses go to. */
public class ResponseHandler {
	public static GamePurchase sPurchaseObserver = null;

	public static synchronized void register(GamePurchase observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(GamePurchase observer) {
		if (sPurchaseObserver == observer) {
			sPurchaseObserver = null;
		}
	}
}
