package cn.galvizo.acg.input;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把AppUpdater下载目录里的安装包以content://<包名>.update/<文件名> 只读交给系统安装器，
 * 安装器凭 Intent 授予的读权限打开它
 */
public class UpdateFileProvider extends ContentProvider {

    static Uri uriFor(Context context, File file) {
        // The authority is the package name plus ".update", which has to match the authority the
        // provider is declared with; the encoded file name is the only path segment.
        return Uri.parse("content://" + context.getPackageName() + ".update/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The decoded last segment is cut to its final name component and looked up in
        // files/update; when that file does not exist, open throws FileNotFoundException.
        File file = new File(new File(getContext().getFilesDir(), "update"), new File(uri.getLastPathSegment()).getName());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
