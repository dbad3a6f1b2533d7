package com.privavo.car;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {
	
	/**
	 * The file path behind a file: URI, or the data column of a content: URI; null when there is
	 * none.
	 */
	public static String convertUriToFilePath(final Context _context, final Uri _uri) {
		if (ContentResolver.SCHEME_FILE.equals(_uri.getScheme())) {
			return _uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(_uri.getScheme())) {
			Cursor _cursor = _context.getContentResolver().query(_uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (_cursor != null) {
				try {
					if (_cursor.moveToFirst()) {
						return _cursor.getString(_cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
					}
				}
				finally {
					_cursor.close();
				}
			}
		}
		return null;
	}
}
