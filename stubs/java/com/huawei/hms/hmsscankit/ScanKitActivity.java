// Stand-in for HMS ScanKit's scanning screen (not served by any registry): it asks the camera for a picture and
// reads the QR code in it with zxing, answering with the code as a scan result; a picture without one is cancelled.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.File;
import java.util.Map;

public class ScanKitActivity extends Activity {
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picture = new File(getCacheDir(), "scan.jpg");
        picture.delete();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = resultCode == RESULT_OK ? BitmapFactory.decodeFile(picture.getPath()) : null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), Map.of(DecodeHintType.TRY_HARDER, true)).getText();
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
            } catch (ReaderException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
