/*
 * Keeps one loading dialog for the whole app. SetActivity must come before LoadingDialog, which
 * shows a ProgressDialog on that activity, and UnloadingDialog dismisses it.
 */
package com.igs.utility;

import android.app.Activity;
import android.app.ProgressDialog;

/** The loading dialog shown on the current activity while the game waits. */
public class LoadingView {
	private static LoadingView m_Instance = null;
	private Activity m_Activity = null;
	private ProgressDialog m_Dialog = null;

	public static synchronized LoadingView GetInstance() {
		if (m_Instance == null) {
			m_Instance = new LoadingView();
		}
		return m_Instance;
	}

	public void SetActivity(Activity activity) {
		m_Activity = activity;
	}

	public void LoadingDialog() {
		m_Dialog = ProgressDialog.show(m_Activity, "", "Loading...");
	}

	public void UnloadingDialog() {
		if (m_Dialog != null && m_Dialog.isShowing()) {
			m_Dialog.dismiss();
		}
		// Cleared even when the dialog had already gone, so a second call does nothing.
		m_Dialog = null;
	}
}
