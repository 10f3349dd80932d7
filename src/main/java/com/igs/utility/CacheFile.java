package com.igs.utility;

import android.app.Activity;

import java.io.File;

/** The game's image cache folder. */
public class CacheFile {
	public static File m_ImageDir = null;

	/** Makes the image cache folder under the app's cache folder and keeps it. */
	public static void ImageManager(Activity activity) {
		m_ImageDir = new File(activity.getCacheDir(), "image");
		m_ImageDir.mkdirs();
	}
}
