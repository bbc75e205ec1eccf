/*
 * Copies the content behind a Uri into the app's files directory and returns the path of the copy.
 * The file name is looked up first through a ContentResolver query; if no row comes back, a
 * timestamp-based name is used. The bytes are then copied in 1 KiB chunks. Any throwable, checked
 * ones included, is rethrown unchanged through rethrow.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

public final class FileUtilsKt {
  public static final String copyUriToFile(Uri uri, Context context) {
    try {
      Intrinsics.checkParameterIsNotNull(uri, "$receiver");
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Fallback name, used when the query gives no row: "uploaded " followed by the current epoch
      // milliseconds.
      String fileName = "uploaded " + new Date().getTime();
      ContentResolver contentResolver = context.getContentResolver();

      Cursor cursor = contentResolver.query(uri, null, null, null, null);
      Throwable cause = null;
      try {
        if(cursor != null && cursor.moveToFirst()) {
          int nameIndex = cursor.getColumnIndex("_display_name");
          // The display name in the first row replaces the fallback name.
          fileName = cursor.getString(nameIndex);
          Intrinsics.checkExpressionValueIsNotNull(fileName, "cursor.getString(cursor.…bleColumns.DISPLAY_NAME))");
        }
      }
      catch(Throwable e) {
        cause = e;
        throw e;
      }
      finally {
        // Closes the cursor, skipping a null one. If a failure is already in flight, an error
        // raised while closing is added to it as suppressed instead of replacing it.
        CloseableKt.closeFinally(cursor, cause);
      }

      InputStream inputStream = context.getContentResolver().openInputStream(uri);

      // Only the last path segment is used so the copy stays inside the files directory
      File targetFile = new File(context.getFilesDir(), new File(fileName).getName());
      FileOutputStream outputStream = new FileOutputStream(targetFile);
      byte[] buffer = new byte[0x400];

      try {
        int length = inputStream.read(buffer);
        // The loop ends at the first read returning 0 or less; -1 marks the end of the stream.
        while(length > 0) {
          outputStream.write(buffer, 0, length);
          length = inputStream.read(buffer);
        }
      }
      finally {
        // Both streams are closed whether the copy ends or a read or write throws.
        outputStream.close();
        inputStream.close();
      }
      String name = targetFile.getPath();
      Intrinsics.checkExpressionValueIsNotNull(name, "newFile.path");
      return name;
    }
    catch(Throwable thrown) {
      // rethrow is declared to return RuntimeException so that this line can be a throw statement,
      // but rethrow itself throws the original throwable.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves unwrapped, whether
    // checked or not.
    throw (T)thrown;
  }
}
